/*
 * Robolectric tests of the launch screen, InitDeviceActivity, driven through the SDK's WifiCamera
 * object, whose deviceOnline, deviceSendStatus and deviceSendFrame calls play the device's part.
 * Each test builds the launcher, reads the static CameraManager.mProgrammeType and the intents the
 * launcher started, and in one case builds MainActivity from such an intent. Every test leaves
 * camera and device state in place when it ends, so tearDown returns it to the start.
 */
package com.valsadex.bkCamera.uirelated.functionpage.initpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jni.WifiCameraApi;
import com.jni.WifiCameraInfo.WifiCameraStatusInfo;
import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.logicrelated.camera.CameraManager;
import com.valsadex.bkCamera.uirelated.functionpage.homepage.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The launch job: the launcher picks the camera path, then opens the homepage.
 */
@RunWith(RobolectricTestRunner.class)
public class InitDeviceActivityTest {
    private final WifiCameraApi.WifiCamera device = WifiCameraApi.getInstance().gWifiCamera;

    @After
    public void tearDown() {
        // CameraManager is a singleton and mProgrammeType is static, so without these resets a
        // camera set up in one test would still be there in the next.
        CameraManager.getInstance().destoryCamera();
        device.deviceOffline();
        CameraManager.mProgrammeType = 0;
    }

    @Test
    public void withoutAccessoryTheWifiSdkStartsAndTheHomepageOpens() {
        device.deviceOnline(true, true);
        ActivityController<InitDeviceActivity> launcher = Robolectric.buildActivity(InitDeviceActivity.class).setup();

        assertEquals(5, CameraManager.mProgrammeType);
        assertEquals(33, CameraManager.getInstance().getDeviceOnlineStatus());
        // Robolectric only records started activities, so the homepage is built by hand from the
        // recorded intent and searched for its title text.
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity homepage = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(findText(homepage.getWindow().getDecorView(), homepage.getString(R.string.connect_content_title)));
    }

    @Test
    public void anAttachedAccessoryReleasesTheOnlineWifiCameraAndTakesTheUsbPath() {
        device.deviceOnline(true, true);
        ActivityController<InitDeviceActivity> launcher = Robolectric.buildActivity(InitDeviceActivity.class).setup();
        // Takes the intent of the first launch off the queue, so the check below sees only the one
        // started after the accessory arrives.
        shadowOf(launcher.get()).getNextStartedActivity();
        UsbManager usb = (UsbManager) ApplicationProvider.getApplicationContext().getSystemService(Context.USB_SERVICE);
        // The shadow's accessory list is what UsbManager.getAccessoryList returns, so the launcher
        // now finds an attached accessory.
        shadowOf(usb).setAttachedUsbAccessory(new UsbAccessory("Maker", "EarCam", "ear camera", "1.0", "", "0001"));

        // Goes to the launcher that is already running, through its onNewIntent, rather than to a
        // fresh one.
        launcher.newIntent(new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED));

        assertEquals(4, CameraManager.mProgrammeType);
        List<WifiCameraStatusInfo> reached = new ArrayList<>();
        CameraManager.getInstance().setOnWifiCameraInfoListener(reached::add);
        device.deviceSendStatus(50, false, false);
        // The listener is registered after the switch, so an empty list shows that a status sent
        // by the device no longer reaches CameraManager.
        assertEquals("the Wi-Fi SDK was stopped", 0, reached.size());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOnlineWifiCameraIsNotSetUpAgain() {
        device.deviceOnline(true, true);
        ActivityController<InitDeviceActivity> launcher = Robolectric.buildActivity(InitDeviceActivity.class).setup();
        // the SDK's listener is taken over: a second setup would hand it back to CameraManager
        List<byte[]> frames = new ArrayList<>();
        device.start(new WifiCameraApi.DeviceListener() {
            public void onOnline() {
            }

            public void onFrame(byte[] jpeg) {
                frames.add(jpeg);
            }

            public void onStatus(WifiCameraStatusInfo info) {
            }

            public void onBattery(float battery, boolean isCharge) {
            }

            public void onKey(int key) {
            }

            public void onOffline() {
            }
        });

        launcher.newIntent(new Intent(Intent.ACTION_MAIN));
        device.deviceSendFrame(new byte[]{1});

        // One frame shows that the test's listener still held the device after the new intent.
        assertEquals(1, frames.size());
    }

    /**
     * Depth-first search of the view tree; contentEquals also matches styled text, not just
     * String, and null means no view matched.
     */
    private static TextView findText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
