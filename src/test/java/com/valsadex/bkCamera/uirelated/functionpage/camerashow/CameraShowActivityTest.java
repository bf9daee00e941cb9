/*
 * Drives CameraShowActivity under Robolectric. Events come in through the shared WifiCameraApi
 * device object: frames, battery status, key presses, and online or offline changes. Each test
 * then checks views, the static switches in FunctionSwitch and Constant, and CameraManager state.
 * setUp resets those static switches before every test because they are plain static fields that
 * outlive any one activity. Most Wi-Fi tests call device.deviceOnline before start(), so the
 * screen is built for that device's abilities. Every UI action goes through click, which drains
 * the main looper so that work the screen posts has run before the assertions read the views.
 */
package com.valsadex.bkCamera.uirelated.functionpage.camerashow;

import static com.valsadex.bkCamera.logicrelated.camera.CameraTestSupport.jpeg;
import static com.valsadex.bkCamera.logicrelated.camera.CameraTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.jni.WifiCameraApi;
import com.jni.WifiCameraInfo.WifiCameraLedStatus;
import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.logicrelated.camera.CameraManager;
import com.valsadex.bkCamera.uirelated.functionpage.camerashow.view.BaseCameraView;
import com.valsadex.bkCamera.uirelated.functionpage.camerashow.view.EarMirrorView;
import com.valsadex.bkCamera.uirelated.functionpage.camerashow.view.UsbCameraView;
import com.valsadex.bkCamera.uirelated.other.FunctionSwitch;
import com.valsadex.bkCamera.uirelated.other.dialog.LowBatteryDialog;
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.time.Duration;

/** The camera screen with the Wi-Fi device: live picture and its controls. */
@RunWith(RobolectricTestRunner.class)
public class CameraShowActivityTest {
    /**
     * Read once from WifiCameraApi.getInstance(). The LED test shows the device's state surviving
     * from one activity to the next within a test.
     */
    private final WifiCameraApi.WifiCamera device = WifiCameraApi.getInstance().gWifiCamera;
    /**
     * Set by start() and used by tearDown; a test that restarts the screen overwrites both, so
     * only the latest activity is torn down here.
     */
    private ActivityController<CameraShowActivity> controller;
    private CameraShowActivity activity;

    @Before
    public void setUp() {
        // CameraManager is prepared with the application context before start() builds the
        // activity, which reads its state from CameraManager.
        CameraManager.getInstance().initProgrammeSdk(ApplicationProvider.getApplicationContext());
        // With the prompt dialog off, the only dialogs that getLatestDialog returns in these tests
        // are the low-battery ones.
        FunctionSwitch.isShowUserPromptDialog = false;
        // Both warnings and the first-open light start armed. The low-battery test asserts these
        // flags being cleared and set again, so a test must not inherit another test's leftovers.
        FunctionSwitch.isShowLowBattery5 = true;
        FunctionSwitch.isShowLowBattery20 = true;
        FunctionSwitch.isFirstOpenLight = true;
        FunctionSwitch.isShowFps = false;
        // Both are static: a test that ended with the screen locked or the controls hidden would
        // otherwise start the next test in that state.
        Constant.CAMERASHOW_IS_HIDE = false;
        Constant.CAMERASHOW_IS_SCREEN = false;
    }

    @After
    public void tearDown() {
        // Skips activities a test has already destroyed itself, such as the mirror test which
        // destroys the screen to check the reset.
        if (controller != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // the licence switch is a product setting: nothing in the screen or in these tests sets it
        assertFalse(FunctionSwitch.Lic_Need_Online_Burning);
    }

    private void start() {
        // setup() runs the full create, start, resume and visible sequence, so the views and
        // listeners exist when this returns.
        controller = Robolectric.buildActivity(CameraShowActivity.class).setup();
        activity = controller.get();
    }

    private BaseCameraView view() {
        // Rotation swaps this child for a new view, so callers fetch it again rather than keep a
        // reference; the rotation test relies on comparing the two instances.
        return (BaseCameraView) ((RelativeLayout) activity.findViewById(R.id.app_content_view)).getChildAt(0);
    }

    private <T extends View> T find(int id) {
        return activity.findViewById(id);
    }

    /** A tap as the user makes it (past the 200 ms double-click guard). */
    private void click(View v) {
        // Zeroing the last-click time lets several clicks in the same instant of the paused clock
        // all count, as the ten taps on the battery icon need.
        view().setLastClickTime(0);
        v.performClick();
        // Runs whatever the click handler posted to the main looper, so visibility and drawable
        // changes are in place when the caller asserts.
        idle();
    }

    private void click(int id) {
        click(find(id));
    }

    private static void idle() {
        // Runs only tasks already due; it does not move the clock, so delayed work such as the
        // seekbar's auto-hide needs idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo (0) or video (1) label of the portrait switch. */
    private void tapBottomView(int label) {
        // photo_video_bv exists only in the portrait layout; in landscape the rotation test finds
        // it null and uses photo_model_tv instead.
        click(((ViewGroup) find(R.id.photo_video_bv)).getChildAt(label));
    }

    /** 200x100, red left half, blue right half. */
    private static byte[] card() {
        // Pixel (20,50) falls in the red half and (180,50) in the blue half. A horizontal mirror
        // swaps them, so (20,50) reads blue. JPEG compression shifts colours slightly, so the
        // tests compare channels against 150 rather than exact values.
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                img.setRGB(x, y, x < 100 ? 0xff0000 : 0x0000ff);
            }
        }
        return jpeg(img);
    }

    private Bitmap sendFrame(byte[] jpeg) {
        // The looper drain lets the screen decode the JPEG and put it on device_camera_show. The
        // bitmap returned is whatever that ImageView holds afterwards.
        device.deviceSendFrame(jpeg);
        idle();
        return ((BitmapDrawable) ((ImageView) find(R.id.device_camera_show)).getDrawable()).getBitmap();
    }

    private void status(int battery, boolean charging) {
        // The third argument stays false here. Passing true makes the screen finish, as the
        // going-offline test shows.
        device.deviceSendStatus(battery, charging, false);
        idle();
    }

    private int batteryIcon() {
        // The drawable's source resource id lets icons be compared directly with R.drawable
        // constants.
        return shadowOf(((ImageView) find(R.id.camerashow_electricity)).getDrawable()).getCreatedFromResId();
    }

    private static long lowBatteryDialogs() {
        // Counts every LowBatteryDialog shown so far, including closed ones, so the number only
        // grows; each new warning adds one.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LowBatteryDialog).count();
    }

    private static boolean showing(Dialog d) {
        // getLatestDialog returns null when no dialog has been shown, hence the null check.
        return d != null && d.isShowing();
    }

    @Test
    public void theScreenShowsTheFrameTheDeviceSends() {
        // false, false: no light and no work modes. The LED test passes true first and the
        // capture-type test passes true second.
        device.deviceOnline(false, false);
        start();
        // A Wi-Fi device gets EarMirrorView; the USB test gets UsbCameraView after setting
        // mProgrammeType to 4.
        assertTrue(view() instanceof EarMirrorView);
        Bitmap shown = sendFrame(card());
        // At 1x zoom the frame keeps its sent size of 200 by 100.
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
        assertTrue(Color.red(shown.getPixel(20, 50)) > 150);
        assertTrue(Color.blue(shown.getPixel(180, 50)) > 150);
    }

    @Test
    public void mirrorButtonAndZoomSeekbarApplyToTheShownFrame() {
        device.deviceOnline(false, false);
        start();
        click(R.id.camerashow_mirror_change);
        assertTrue(CameraManager.getInstance().isMirrorSwitch());
        assertEquals(activity.getString(R.string.App_Lable_Ear_Left), ((TextView) find(R.id.camerashow_mirror_text)).getText());
        // After mirroring, the red left half has moved right, so pixel (20,50) is now blue.
        assertTrue(Color.blue(sendFrame(card()).getPixel(20, 50)) > 150);

        click(R.id.system_seekbar_img);
        SeekBar seekBar = find(R.id.system_seekbar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        seekBar.setProgress(100);
        // Progress 100 sets the ratio to 0.55. The next frame is then shown cut to 200 × 0.55 =
        // 110 by 100 × 0.55 = 55.
        assertEquals(0.55f, FunctionSwitch.zooRratios, 0.001f);
        Bitmap zoomed = sendFrame(card());
        assertEquals(110, zoomed.getWidth());
        assertEquals(55, zoomed.getHeight());
        // the seekbar hides 5 s after the last change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        // At 4900 ms the bar is still visible; the extra 200 ms takes the clock to 5100 ms, past
        // the 5000 ms limit.
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, seekBar.getVisibility());
        assertEquals(View.VISIBLE, find(R.id.system_seekbar_img).getVisibility());

        // leaving the screen resets both
        controller.pause().stop().destroy();
        assertFalse(CameraManager.getInstance().isMirrorSwitch());
        assertEquals(1.0f, FunctionSwitch.zooRratios, 0f);
    }

    @Test
    public void batteryIconFollowsLevelAndCharging() {
        device.deviceOnline(false, false);
        start();
        // Before any status arrives, the icon shows full.
        assertEquals(R.drawable.ic_battery_gear_100, batteryIcon());
        // Each case is {level, charging 1/0, expected icon}. Without charging the buckets are 0 →
        // 0, 1..20 → 20, 21..40 → 40 and 41..60 → 60, while 61 already maps to 80. Charging picks
        // the _charing icon of the same bucket, so 35 maps to 40_charing.
        int[][] cases = {{0, 0, R.drawable.ic_battery_gear_0}, {1, 0, R.drawable.ic_battery_gear_20},
                {20, 0, R.drawable.ic_battery_gear_20}, {21, 0, R.drawable.ic_battery_gear_40},
                {60, 0, R.drawable.ic_battery_gear_60}, {61, 0, R.drawable.ic_battery_gear_80},
                {35, 1, R.drawable.ic_battery_gear_40_charing}, {100, 1, R.drawable.ic_battery_gear_100_charing},
                {0, 1, R.drawable.ic_battery_gear_0_charing}};
        for (int[] c : cases) {
            status(c[0], c[1] == 1);
            assertEquals("battery " + c[0] + " charging " + c[1], c[2], batteryIcon());
        }
        // above 100 the icon stays
        status(101, false);
        // The expected icon is simply the one left by the last table case, {0, charging}.
        assertEquals(R.drawable.ic_battery_gear_0_charing, batteryIcon());
        // the battery callback truncates: 19.9 is in the 20 bucket
        device.deviceSendBattery(19.9f, false);
        idle();
        assertEquals(R.drawable.ic_battery_gear_20, batteryIcon());
    }

    @Test
    public void lowBatteryDialogsShowOnceAt20And5AndRearmWhenChargedTo30() {
        device.deviceOnline(false, false);
        start();
        // At 50, above 20, no warning appears.
        status(50, false);
        assertEquals(0, lowBatteryDialogs());
        // Dropping to 20 shows the first warning, carrying the 20% text.
        status(20, false);
        assertEquals(1, lowBatteryDialogs());
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.device_battery_value_20), ((TextView) first.findViewById(R.id.low_battery_tv)).getText());
        // 15 is still under 20, but the 20% warning has already been given, so the count stays at
        // 1.
        status(15, false);
        assertEquals(1, lowBatteryDialogs());
        // charging closes it but re-arms nothing before the 5% warning was given
        status(50, true);
        assertFalse(first.isShowing());
        // isShowLowBattery20 is still cleared, so 18 shows nothing new.
        status(18, false);
        assertEquals(1, lowBatteryDialogs());

        // Reaching 5 shows the second warning, with the 5% text.
        status(5, false);
        assertEquals(2, lowBatteryDialogs());
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.device_battery_value_5), ((TextView) second.findViewById(R.id.low_battery_tv)).getText());
        status(3, false);
        assertEquals(2, lowBatteryDialogs());
        // Charging at 29 closes the dialog but stays under the re-arm level, so the 20% flag is
        // still false.
        status(29, true);
        assertFalse(second.isShowing());
        assertFalse(FunctionSwitch.isShowLowBattery20);
        // At 30 while charging, both flags are armed again, so dropping to 20 gives a third
        // dialog.
        status(30, true);
        assertTrue(FunctionSwitch.isShowLowBattery20);
        assertTrue(FunctionSwitch.isShowLowBattery5);
        status(20, false);
        assertEquals(3, lowBatteryDialogs());
        assertTrue(showing(ShadowDialog.getLatestDialog()));
        // above 20 without charging closes it too
        status(21, false);
        assertFalse(showing(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void goingOfflineOrBeingUsedByAnotherPhoneClosesTheScreen() {
        device.deviceOnline(false, false);
        start();
        status(15, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Going offline closes the open low-battery dialog and finishes the screen.
        device.deviceOffline();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Destroyed here because start() is about to replace the controller, and tearDown only
        // destroys the latest one.
        controller.pause().stop().destroy();

        device.deviceOnline(false, false);
        start();
        device.deviceSendStatus(80, false, false);
        idle();
        assertFalse(activity.isFinishing());
        // Same level, but the third argument set to true makes the screen finish.
        device.deviceSendStatus(80, false, true);
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ledButtonSetsTheDeviceLedAndTheNextScreenReadsItBack() {
        // true first: this device has a light.
        device.deviceOnline(true, false);
        start();
        ImageView light = find(R.id.light_img);
        // the device comes online with its light on, as the first screen shows it without asking
        assertEquals(true, light.getTag());
        click(light);
        // The LED command reaches the device outside the click's looper drain, so its status is
        // polled with waitUntil rather than read straight after the click.
        waitUntil(() -> led().ledStatus == 0);
        click(light);
        assertEquals(true, light.getTag());
        waitUntil(() -> led().ledStatus == 1);
        // Turning the light back on also sets brightness 100 on the device.
        assertEquals(100, led().lightValue);
        controller.pause().stop().destroy();

        start();
        light = find(R.id.light_img);
        // The second screen reads the light as on, matching what the first screen left on the
        // device.
        assertEquals(true, light.getTag());
        assertEquals(R.drawable.ic_light_open, shadowOf(light.getDrawable()).getCreatedFromResId());
        click(light);
        waitUntil(() -> led().ledStatus == 0);
        controller.pause().stop().destroy();

        start();
        // The third screen shows off, the state the second screen left on the device, even though
        // setUp set isFirstOpenLight to true.
        assertEquals(false, ((ImageView) find(R.id.light_img)).getTag());
        controller.pause().stop().destroy();

        // a device without a light has no button
        device.deviceOnline(false, false);
        start();
        assertEquals(View.GONE, find(R.id.light_img).getVisibility());
    }

    private WifiCameraLedStatus led() {
        WifiCameraLedStatus s = new WifiCameraLedStatus();
        // Fills a fresh status object on every call, so each waitUntil poll sees the device's
        // current values.
        device.cameraLedStatusGet(s, 1);
        return s;
    }

    @Test
    public void captureTypeSwitchSetsTheDeviceWorkModeAndTheLensLayout() {
        // true second: this device supports work modes.
        device.deviceOnline(false, true);
        start();
        BaseCameraView view = view();
        ((SeekBar) find(R.id.system_seekbar)).setProgress(60);
        click(R.id.camerashow_mirror_change);

        click(R.id.system_camera);
        // system_camera gives view type 3 and work mode 2, on both the device and CameraManager's
        // copy, with the double-lens layout and the system function bar.
        assertEquals(3, view.getCurrentType());
        assertEquals(2, device.getStatus().workMode);
        assertEquals(2, CameraManager.getInstance().getWifiCameraStatusInfo().workMode);
        assertTrue(view.isDoubleLensModel());
        assertEquals(View.VISIBLE, find(R.id.system_camera_function).getVisibility());
        assertEquals(View.GONE, find(R.id.device_camera_function).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.system_camera_showw).getVisibility());
        // a type change starts at 1x and without mirror
        assertEquals(1.0f, FunctionSwitch.zooRratios, 0f);
        assertEquals(0, ((SeekBar) find(R.id.system_seekbar)).getProgress());
        assertFalse(CameraManager.getInstance().isMirrorSwitch());

        // the lens layout popup: layout 2 puts the device picture last
        View lensButton = find(R.id.lens_change_model_img);
        click(lensButton);
        // changeLensPp is private to the view, so the popup is reached by reflection.
        PopupWindow popup = ReflectionHelpers.getField(view, "changeLensPp");
        assertTrue(popup.isShowing());
        // The lens button is hidden while the popup is open and comes back when a layout is
        // picked.
        assertEquals(View.INVISIBLE, lensButton.getVisibility());
        assertTrue(popup.getContentView().findViewById(R.id.img_model1).isSelected());
        popup.getContentView().findViewById(R.id.img_model2).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertEquals(View.VISIBLE, lensButton.getVisibility());
        LinearLayout pictures = find(R.id.homepage_camera_show_ll);
        // Layout 2 puts device_camera_show_rl as the last child of the picture row.
        assertSame(find(R.id.device_camera_show_rl), pictures.getChildAt(pictures.getChildCount() - 1));

        click(R.id.horizontal_lens);
        // horizontal_lens gives type 1, work mode 1 and a single lens, with the device function
        // bar back.
        assertEquals(1, view.getCurrentType());
        assertEquals(1, device.getStatus().workMode);
        assertFalse(view.isDoubleLensModel());
        assertEquals(View.VISIBLE, find(R.id.device_camera_function).getVisibility());

        // a device without work modes gets no command
        device.deviceOnline(false, false);
        click(R.id.system_camera);
        // The view still switches to type 3, but CameraManager keeps work mode 1 from the earlier
        // switch because no command is sent.
        assertEquals(3, view.getCurrentType());
        assertEquals(1, CameraManager.getInstance().getWifiCameraStatusInfo().workMode);
    }

    @Test
    public void tapHidesAndShowsTheControlsButNotWhileTheScreenIsLocked() {
        device.deviceOnline(false, false);
        start();
        View topbar = find(R.id.camerashow_topbar);
        View lock = find(R.id.camerashow_screen_lock);
        // A tap on the picture hides the top bar, the lock and the function bar; a second tap
        // shows them again.
        click(R.id.homepage_camera_show_ll);
        assertEquals(View.INVISIBLE, topbar.getVisibility());
        assertEquals(View.INVISIBLE, lock.getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.device_camera_function).getVisibility());
        click(R.id.homepage_camera_show_ll);
        assertEquals(View.VISIBLE, topbar.getVisibility());
        assertEquals(View.VISIBLE, find(R.id.device_camera_function).getVisibility());

        // Locking hides the bars and the battery icon, and swaps the lock icon to
        // ic_screen_unlock.
        click(lock);
        assertTrue(Constant.CAMERASHOW_IS_SCREEN);
        assertEquals(View.INVISIBLE, topbar.getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.camerashow_electricity).getVisibility());
        assertEquals(View.INVISIBLE, find(R.id.device_camera_function).getVisibility());
        assertEquals(R.drawable.ic_screen_unlock, shadowOf(((ImageView) lock).getDrawable()).getCreatedFromResId());
        // a tap on the locked picture changes nothing, and the lock stays reachable
        click(R.id.homepage_camera_show_ll);
        assertFalse(Constant.CAMERASHOW_IS_HIDE);
        assertEquals(View.VISIBLE, lock.getVisibility());
        click(lock);
        assertFalse(Constant.CAMERASHOW_IS_SCREEN);
        assertEquals(View.VISIBLE, topbar.getVisibility());
        assertEquals(View.VISIBLE, find(R.id.device_camera_function).getVisibility());

        // ten taps on the battery icon toggle the FPS label
        TextView fps = find(R.id.fps_tv);
        // The assertion runs before each click, so the label stays hidden through the first nine
        // taps and appears only after the tenth.
        for (int i = 0; i < 10; i++) {
            assertEquals(View.GONE, fps.getVisibility());
            click(R.id.camerashow_electricity);
        }
        assertEquals(View.VISIBLE, fps.getVisibility());
        // The label text is FunctionSwitch.fpsValue followed by "fps".
        assertEquals(FunctionSwitch.fpsValue + "fps", fps.getText().toString());
        for (int i = 0; i < 10; i++) {
            click(R.id.camerashow_electricity);
        }
        assertEquals(View.GONE, fps.getVisibility());
    }

    @Test
    public void licenceBroadcastChangesNothingWhileTheSwitchIsOffAndTheLockBlocksEveryControl() {
        device.deviceOnline(false, false);
        start();
        // With Lic_Need_Online_Burning false, as tearDown asserts, this broadcast leaves
        // isLicCheckError false and the mirror button still works.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("LICENSE_CHECK_ERROR"));
        idle();
        BaseCameraView view = view();
        assertFalse(view.isLicCheckError());
        click(R.id.camerashow_mirror_change);
        assertTrue(CameraManager.getInstance().isMirrorSwitch());

        // the state the screen applies when the switch is on
        view.setLicCheckError(true);
        // licCheckFiald applies the licence lock: after it the mirror stays on when tapped again,
        // and the screen lock no longer engages.
        view.licCheckFiald();
        click(R.id.camerashow_mirror_change);
        assertTrue(CameraManager.getInstance().isMirrorSwitch());
        click(R.id.camerashow_screen_lock);
        assertFalse(Constant.CAMERASHOW_IS_SCREEN);
        // A tap on the picture no longer hides the top bar.
        click(R.id.homepage_camera_show_ll);
        assertEquals(View.VISIBLE, find(R.id.camerashow_topbar).getVisibility());
        // Tapping the video label leaves the view in photo mode.
        tapBottomView(1);
        assertTrue(view.isTakePhoto());
        // Neither the photo button nor the device's photo key leads to a permission request, and
        // the button stays enabled.
        click(R.id.camerashow_take_photo);
        device.devicePressKey(WifiCameraApi.KEY_PHOTO);
        idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(find(R.id.camerashow_take_photo).isEnabled());
    }

    @Test
    public void rotationRebuildsTheViewInLandscapeKeepingModeAndFrames() {
        device.deviceOnline(false, false);
        // Auto-rotate is switched on in system settings before the screen is built.
        Settings.System.putInt(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        start();
        // The private orientation listener is fetched by reflection so angles can be fed to it
        // directly.
        OrientationEventListener orientation = ReflectionHelpers.getField(activity, "mOrientationListener");
        // Video mode is chosen first, to check that it survives the rebuild.
        tapBottomView(1);
        BaseCameraView portrait = view();
        assertFalse(portrait.isTakePhoto());

        // no rotation while the screen is locked
        click(R.id.camerashow_screen_lock);
        // While locked, a 90-degree reading leaves the same view instance in place.
        orientation.onOrientationChanged(90);
        assertSame(portrait, view());
        click(R.id.camerashow_screen_lock);

        // 270 degrees requests landscape and replaces the view with a new instance.
        orientation.onOrientationChanged(270);
        BaseCameraView land = view();
        assertNotSame(portrait, land);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The landscape layout has photo_model_tv tabs instead of the portrait switch.
        assertNotNull(find(R.id.photo_model_tv));
        assertNull(find(R.id.photo_video_bv));
        assertFalse(land.isTakePhoto());
        // Video mode is kept; its tab text is white, marking it as the current mode.
        assertEquals(activity.getColor(R.color.appwhite), ((TextView) find(R.id.video_model_tv)).getCurrentTextColor());
        // Frames still arrive at their full 200-pixel width after the rebuild.
        assertEquals(200, sendFrame(card()).getWidth());

        // the landscape tabs switch the mode
        click(R.id.photo_model_tv);
        assertTrue(land.isTakePhoto());

        // Back to 0 degrees gives portrait again, keeping the photo mode chosen on the landscape
        // tab; the frame is again 100 high.
        orientation.onOrientationChanged(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertNotNull(find(R.id.photo_video_bv));
        assertTrue(view().isTakePhoto());
        assertEquals(100, sendFrame(card()).getHeight());
    }

    @Test
    public void usbViewSwitchesModeMirrorsLocksAndObeysTheLicenceLock() {
        // Programme type 4 makes the screen build UsbCameraView; no Wi-Fi device is brought online
        // in this test.
        CameraManager.mProgrammeType = 4;
        start();
        BaseCameraView view = view();
        assertTrue(view instanceof UsbCameraView);
        // The USB screen creates no orientation listener and hides the battery icon.
        assertNull(ReflectionHelpers.getField(activity, "mOrientationListener"));
        assertEquals(View.GONE, find(R.id.camerashow_electricity).getVisibility());

        tapBottomView(1);
        assertFalse(view.isTakePhoto());
        // The USB view uses camerashow_mirror_rl as its mirror control; the label changes as on
        // the Wi-Fi screen.
        click(R.id.camerashow_mirror_rl);
        assertTrue(CameraManager.getInstance().isMirrorSwitch());
        assertEquals(activity.getString(R.string.App_Lable_Ear_Left), ((TextView) find(R.id.camerashow_mirror_text)).getText());
        // Locking hides the function bar, and unlocking brings it back.
        click(R.id.camerashow_screen_lock);
        assertTrue(Constant.CAMERASHOW_IS_SCREEN);
        assertEquals(View.INVISIBLE, find(R.id.device_camera_function).getVisibility());
        click(R.id.camerashow_screen_lock);
        assertEquals(View.VISIBLE, find(R.id.device_camera_function).getVisibility());

        view.setLicCheckError(true);
        // After the licence lock, the photo label does not leave video mode, the screen lock does
        // not engage, and the mirror stays on.
        view.licCheckFiald();
        tapBottomView(0);
        assertFalse(view.isTakePhoto());
        click(R.id.camerashow_screen_lock);
        assertFalse(Constant.CAMERASHOW_IS_SCREEN);
        click(R.id.camerashow_mirror_rl);
        assertTrue(CameraManager.getInstance().isMirrorSwitch());
    }
}
