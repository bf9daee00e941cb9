/*
 * Drives CameraShowActivity with the device object online, feeding it noise JPEG frames and device
 * key presses. It checks the album, the shutter and recording controls, and the last-saved path in
 * SpUtils. start optionally grants storage, then builds the activity through its full lifecycle;
 * click, sendFrame and pressKey each idle the main looper afterwards so work posted there lands
 * before the asserts. Saving and encoding finish on other threads that post back, so tests wait
 * with waitUntil rather than a single idle. setUp empties the album so file counts start at zero,
 * and tearDown destroys an activity the test left alive.
 */
package com.valsadex.bkCamera.logicrelated.camera;

import static com.valsadex.bkCamera.logicrelated.camera.CameraTestSupport.albumFiles;
import static com.valsadex.bkCamera.logicrelated.camera.CameraTestSupport.noiseJpeg;
import static com.valsadex.bkCamera.logicrelated.camera.CameraTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.test.core.app.ApplicationProvider;

import com.jni.WifiCameraApi;
import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.uirelated.functionpage.camerashow.CameraShowActivity;
import com.valsadex.bkCamera.uirelated.functionpage.camerashow.view.BaseCameraView;
import com.valsadex.bkCamera.uirelated.other.dialog.GeneralDialog;
import com.valsadex.bkCamera.uirelated.other.dialog.LoadingDialog;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.Constant;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.SpUtils;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Picture;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Photo, video, device keys and the storage permission on the Wi-Fi camera screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraShowCaptureTest {
    /**
     * Both permissions are granted together, and the result arrays below carry two values to match
     * this order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final WifiCameraApi.WifiCamera device = WifiCameraApi.getInstance().gWifiCamera;
    private Application app;
    private ActivityController<CameraShowActivity> controller;
    private CameraShowActivity activity;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        CameraManager.getInstance().initProgrammeSdk(app);
        device.deviceOnline(true, true);
        CameraTestSupport.clearAlbum();
    }

    @After
    public void tearDown() {
        // A test that already ended the activity doesn't drive it through the lifecycle again.
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private void start(boolean storageGranted) {
        if (storageGranted) {
            shadowOf(app).grantPermissions(STORAGE);
        }
        controller = Robolectric.buildActivity(CameraShowActivity.class).setup();
        activity = controller.get();
    }

    /** A click as the user makes it (the 200 ms double-click guard passed). */
    private void click(int id) {
        RelativeLayout container = activity.findViewById(R.id.app_content_view);
        ((BaseCameraView) container.getChildAt(0)).setLastClickTime(0);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendFrame(int w, int h) {
        device.deviceSendFrame(noiseJpeg(w, h));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pressKey(int key) {
        device.devicePressKey(key);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shutterEnabled() {
        return activity.findViewById(R.id.camerashow_take_photo).isEnabled();
    }

    private boolean recordingUiShown() {
        return activity.findViewById(R.id.camerashow_take_recode_ll).getVisibility() == View.VISIBLE;
    }

    /**
     * Decodes the file with JCodec frame by frame until getNativeFrame returns null, asserting
     * each frame's cropped size on the way.
     */
    private static int videoFrames(File video, int w, int h) throws Exception {
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(video));
        int frames = 0;
        Picture picture;
        while ((picture = grab.getNativeFrame()) != null) {
            assertEquals(w, picture.getCroppedWidth());
            assertEquals(h, picture.getCroppedHeight());
            frames++;
        }
        return frames;
    }

    @Test
    public void shutterSavesTheDeviceFrameAsJpegInTheAlbum() throws Exception {
        start(true);
        sendFrame(64, 48);
        click(R.id.camerashow_take_photo);
        // The shutter is disabled at once on click and enabled again when saving ends, so waiting
        // for it marks the photo as written.
        assertFalse(shutterEnabled());
        waitUntil(this::shutterEnabled);

        File[] photos = albumFiles(Constant.SAVE_PHOTO_SUFFIX);
        assertEquals(1, photos.length);
        BufferedImage saved = ImageIO.read(photos[0]);
        assertEquals(64, saved.getWidth());
        assertEquals(48, saved.getHeight());
        assertEquals(photos[0].getPath(), new SpUtils(activity).getString(Constant.SAVE_FILE_LAST_PATH, null));
    }

    @Test
    public void shutterBeforeAnyFrameFailsAndEnablesTheShutterAgain() {
        start(true);
        click(R.id.camerashow_take_photo);

        // With no frame received there is nothing to save, so the shutter is enabled again without
        // any wait. The empty suffix matches every album file.
        assertTrue(shutterEnabled());
        assertEquals(0, albumFiles("").length);
        assertNull(new SpUtils(activity).getString(Constant.SAVE_FILE_LAST_PATH, null));
    }

    @Test
    public void recordKeysWriteTheFramesBetweenThemIntoAVideo() throws Exception {
        start(true);
        sendFrame(64, 48);
        pressKey(WifiCameraApi.KEY_RECORD_BEGIN);
        assertTrue(recordingUiShown());
        // Back stays disabled for the whole recording.
        assertFalse(activity.findViewById(R.id.camerashow_back).isEnabled());
        for (int i = 0; i < 3; i++) {
            sendFrame(64, 48);
        }
        pressKey(WifiCameraApi.KEY_RECORD_END);
        // Read right after the end key, this is the dialog shown while the file is written, and it
        // must be gone once the recording controls hide.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        waitUntil(() -> !recordingUiShown());

        assertFalse(loading.isShowing());
        File[] videos = albumFiles(".mp4");
        assertEquals(1, videos.length);
        // The frame sent before the begin key isn't in the file; only the three sent between the
        // keys are.
        assertEquals(3, videoFrames(videos[0], 64, 48));
        assertEquals(videos[0].getPath(), new SpUtils(activity).getString(Constant.SAVE_FILE_LAST_PATH, null));
    }

    @Test
    public void recordingStopsAt600SecondsAndStartsANewVideo() throws Exception {
        start(true);
        pressKey(WifiCameraApi.KEY_RECORD_BEGIN);
        sendFrame(64, 48);
        sendFrame(64, 48);
        // The private mHandler is reached by reflection. A TAKE_VIDEO_REFLASH_TIME message with
        // 600 as its object acts as the timer's tick at 600 seconds, without waiting ten minutes.
        Handler handler = ReflectionHelpers.getField(activity, "mHandler");
        handler.sendMessage(handler.obtainMessage(CameraShowActivity.TAKE_VIDEO_REFLASH_TIME, 600));
        // the second file appears once the first is written and recording has started again
        waitUntil(() -> albumFiles(".mp4").length == 2);
        // After the rollover, recording continues, so its controls and the disabled back button
        // are kept.
        assertTrue(recordingUiShown());
        assertFalse(activity.findViewById(R.id.camerashow_back).isEnabled());

        sendFrame(64, 48);
        pressKey(WifiCameraApi.KEY_RECORD_END);
        waitUntil(() -> !recordingUiShown());
        File[] videos = albumFiles(".mp4");
        // albumFiles sorts by path, so the first video holds the two frames before the rollover
        // and the second holds the one after it.
        assertEquals(2, videoFrames(videos[0], 64, 48));
        assertEquals(1, videoFrames(videos[1], 64, 48));
    }

    @Test
    public void photoKeyIsIgnoredWhileTheScreenIsNotOnTop() {
        start(true);
        sendFrame(64, 48);
        // While paused the screen is no longer in front, so the photo key leaves the shutter
        // untouched.
        controller.pause();
        pressKey(WifiCameraApi.KEY_PHOTO);
        assertTrue(shutterEnabled());

        controller.resume();
        pressKey(WifiCameraApi.KEY_PHOTO);
        // After resume, the same key starts a capture just as the on-screen shutter does.
        assertFalse(shutterEnabled());
        waitUntil(this::shutterEnabled);
        assertEquals(1, albumFiles(Constant.SAVE_PHOTO_SUFFIX).length);
    }

    @Test
    public void grantedStoragePermissionTakesThePendingPhoto() {
        start(false);
        sendFrame(64, 48);
        click(R.id.camerashow_take_photo);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 133 is the code the activity uses for its storage request, and the results below are
        // sent back under it.
        assertEquals(133, request.requestCode);
        assertEquals(0, albumFiles("").length);

        // Granted in the shadow before the callback, so any permission check the activity makes
        // then sees it held.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(133, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> albumFiles(Constant.SAVE_PHOTO_SUFFIX).length == 1 && shutterEnabled());
    }

    /** What the system answers after a deny of the requested permissions. */
    private void rationale(ShadowActivity.PermissionsRequest request, boolean show) {
        for (String permission : request.requestedPermissions) {
            // A true answer after a deny means the system may ask again; false after a deny means
            // the user chose not to be asked again.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, show);
        }
    }

    @Test
    public void deniedStoragePermissionAsksAgainAndDontAskAgainLeadsToSettings() {
        start(false);
        sendFrame(64, 48);
        SpUtils sp = new SpUtils(app);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // a plain deny (the system would ask again): the next click asks the system again
        click(R.id.camerashow_take_photo);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        rationale(request, true);
        activity.onRequestPermissionsResult(133, request.requestedPermissions, denied);
        // A plain deny leaves the flag unset, so the next click requests again.
        assertFalse(sp.getBoolean("STORAGE_PERMISSION_TAG", false));
        click(R.id.camerashow_take_photo);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(request, again);
        assertEquals(133, again.requestCode);

        // "don't ask again": the next click offers the settings page instead
        rationale(again, false);
        activity.onRequestPermissionsResult(133, again.requestedPermissions, denied);
        // A deny with no rationale sets the flag, so the next click shows a dialog instead of a
        // request.
        assertTrue(sp.getBoolean("STORAGE_PERMISSION_TAG", false));
        click(R.id.camerashow_take_photo);
        // assertSame proves that no new permission request was made.
        assertSame(again, shadowOf(activity).getLastRequestedPermission());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GeneralDialog);
        dialog.findViewById(R.id.basedialog_okbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // 131 is the code the settings page is opened under, and receiveResult below returns under
        // it.
        assertEquals(131, settings.requestCode);

        // back from settings with the permission: the flag is cleared and the shutter works
        shadowOf(app).grantPermissions(STORAGE);
        // The result code is 0 (RESULT_CANCELED), yet the flag clears, so the activity goes by the
        // permission state rather than by the code.
        shadowOf(activity).receiveResult(settings.intent, 0, new Intent());
        assertFalse(sp.getBoolean("STORAGE_PERMISSION_TAG", false));
        click(R.id.camerashow_take_photo);
        waitUntil(() -> albumFiles(Constant.SAVE_PHOTO_SUFFIX).length == 1 && shutterEnabled());
    }
}
