/*
 * Covers the USB accessory path. The test writes a byte stream, attaches an accessory through the
 * UsbManager shadow, and launches InitDeviceActivity and then CameraShowActivity. The launch is
 * expected to set CameraManager's mode to 4 and show a UsbCameraView fed by a reader of that
 * stream. Frames are seen either on the screen's ImageView or through a listener that appends to
 * frames. tearDown unregisters the listener, destroys the activity and the camera, and sets the
 * static mode back to 0.
 */
package com.valsadex.bkCamera.logicrelated.camera.valsadex_usb;

import static com.valsadex.bkCamera.logicrelated.camera.CameraTestSupport.noiseJpeg;
import static com.valsadex.bkCamera.logicrelated.camera.CameraTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.test.core.app.ApplicationProvider;

import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.logicrelated.camera.CameraEventObserver;
import com.valsadex.bkCamera.logicrelated.camera.CameraManager;
import com.valsadex.bkCamera.uirelated.functionpage.camerashow.CameraShowActivity;
import com.valsadex.bkCamera.uirelated.functionpage.camerashow.view.UsbCameraView;
import com.valsadex.bkCamera.uirelated.functionpage.initpage.InitDeviceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The USB camera path: an attached accessory whose stream (the file that Robolectric's
 * UsbManager opens for openAccessory) holds JPEG frames.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbCameraPathTest {
    private ActivityController<CameraShowActivity> controller;
    private final List<Bitmap> frames = new ArrayList<>();
    private final CameraEventObserver.OnAcceptBitmapListener collector = frames::add;

    @After
    public void tearDown() {
        CameraManager.getInstance().removeEventObserverListenser(CameraEventObserver.TYPE_ACCEPT_BITMAP, collector);
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        CameraManager.getInstance().destoryCamera();
        // Reset because the launch changes this static value and it outlives the test.
        CameraManager.mProgrammeType = 0;
    }

    /** Attaches the accessory whose stream carries these bytes, then launches the app. */
    private void attachAndLaunch(byte[]... stream) throws IOException {
        File file = new File(RuntimeEnvironment.getTempDirectory().createIfNotExists("usb-accessory").toFile(), "usb-accessory-file");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Parts are joined with no separators, so the reader has to find frame boundaries from the
        // JPEG data itself.
        for (byte[] part : stream) {
            bytes.write(part);
        }
        // Written before the launch, so the stream is complete when the app opens the accessory.
        Files.write(file.toPath(), bytes.toByteArray());
        Context app = ApplicationProvider.getApplicationContext();
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // Attached before either activity is built, so the first screen can find it.
        shadowOf(usbManager).setAttachedUsbAccessory(new UsbAccessory("Maker", "EarCam", "ear camera", "1.0", "", "0001"));

        // InitDeviceActivity is built only for its effect on CameraManager, since its controller
        // isn't kept; CameraShowActivity is the screen the tests drive.
        Robolectric.buildActivity(InitDeviceActivity.class).setup();
        controller = Robolectric.buildActivity(CameraShowActivity.class).setup();
    }

    @Test
    public void attachedAccessoryOpensTheUsbViewShowingTheAccessoryFrame() throws IOException {
        attachAndLaunch(noiseJpeg(80, 60));
        assertEquals(4, CameraManager.mProgrammeType);
        CameraShowActivity activity = controller.get();
        RelativeLayout container = activity.findViewById(R.id.app_content_view);
        assertTrue(container.getChildAt(0) instanceof UsbCameraView);

        ImageView picture = activity.findViewById(R.id.device_camera_show);
        // Frames are decoded off the main thread and posted back, so this polls until a Bitmap is
        // set.
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(80, shown.getWidth());
        assertEquals(60, shown.getHeight());
    }

    @Test
    public void framesSplitAcrossReadsArriveWholeAndTheStreamsEndClosesTheScreen() throws IOException {
        byte[] first = noiseJpeg(400, 300);
        byte[] second = noiseJpeg(320, 240);
        // frames far larger than one read, with noise before, between and after them
        assertTrue(first.length > 50_000);
        // registered before the launch, so it sees every frame the screen's reading brings
        CameraManager.getInstance().setOnAcceptBitmapListener(collector);
        // Around the frames are stray bytes: a lone 0xFF, a 0xFF 0x00 pair that is no marker, and
        // a trailing 0xFF 0xD8 start-of-image marker with no image after it.
        attachAndLaunch(new byte[]{1, 2, (byte) 0xFF}, first, new byte[]{(byte) 0xFF, 0x00, 7}, second, new byte[]{(byte) 0xFF, (byte) 0xD8, 9});
        CameraShowActivity activity = controller.get();

        // The end of the stream finishes the screen; by then both frames have arrived, and the
        // trailing start marker produced no frame.
        waitUntil(activity::isFinishing);
        assertEquals(2, frames.size());
        assertEquals(400, frames.get(0).getWidth());
        assertEquals(300, frames.get(0).getHeight());
        assertEquals(320, frames.get(1).getWidth());
        assertEquals(240, frames.get(1).getHeight());
    }
}
