/*
 * Checks how CameraManager turns JPEG frames pushed through the device object into Bitmaps:
 * mirrored, centre-cropped by the zoom ratio, and counted for the FPS value. setUp initialises the
 * manager and registers a listener that appends every delivered Bitmap to frames, and send returns
 * the newest one. The manager, the device and FunctionSwitch are reached through singletons and
 * static fields, so tearDown unregisters the listener and puts mirror and zoom back.
 */
package com.valsadex.bkCamera.logicrelated.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.jni.WifiCameraApi;
import com.valsadex.bkCamera.uirelated.other.FunctionSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What CameraManager does to the device's frames: mirror, zoom, FPS. */
@RunWith(RobolectricTestRunner.class)
public class CameraManagerFrameTest {
    private final WifiCameraApi.WifiCamera device = WifiCameraApi.getInstance().gWifiCamera;
    private final CameraManager manager = CameraManager.getInstance();
    private final List<Bitmap> frames = new ArrayList<>();
    /**
     * Kept in a field so tearDown removes the very instance that setUp registered.
     */
    private final CameraEventObserver.OnAcceptBitmapListener collector = frames::add;

    @Before
    public void setUp() {
        manager.initProgrammeSdk(ApplicationProvider.getApplicationContext());
        device.deviceOnline(false, false);
        manager.setOnAcceptBitmapListener(collector);
    }

    @After
    public void tearDown() {
        manager.removeEventObserverListenser(CameraEventObserver.TYPE_ACCEPT_BITMAP, collector);
        manager.mirrorSwitch(false);
        FunctionSwitch.zooRratios = 1.0f;
    }

    /** 200x100: a green border (40 px left/right, 20 px top/bottom) around a red left and a blue right half. */
    private static byte[] testCard() {
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 200; x++) {
                boolean border = x < 40 || x >= 160 || y < 20 || y >= 80;
                img.setRGB(x, y, border ? 0x00ff00 : x < 100 ? 0xff0000 : 0x0000ff);
            }
        }
        return CameraTestSupport.jpeg(img);
    }

    private Bitmap send(byte[] jpeg) {
        device.deviceSendFrame(jpeg);
        // The list is read straight after the call, so delivery is expected within
        // deviceSendFrame; if no frame was delivered, get throws IndexOutOfBoundsException.
        return frames.get(frames.size() - 1);
    }

    private static char colourAt(Bitmap b, int x, int y) {
        int c = b.getPixel(x, y);
        int r = Color.red(c);
        int g = Color.green(c);
        int bl = Color.blue(c);
        // Loose thresholds absorb JPEG colour error; pixels near a colour edge may blend and come
        // out as '?'.
        return r > 150 && g < 100 && bl < 100 ? 'R' : g > 150 && r < 100 && bl < 100 ? 'G' : bl > 150 && r < 100 && g < 100 ? 'B' : '?';
    }

    @Test
    public void mirrorFlipsAndZoomCropsTheCentreOfTheFrame() {
        byte[] card = testCard();
        Bitmap plain = send(card);
        assertEquals(200, plain.getWidth());
        assertEquals('R', colourAt(plain, 70, 50));
        assertEquals('B', colourAt(plain, 130, 50));
        assertEquals('G', colourAt(plain, 10, 10));

        manager.mirrorSwitch(true);
        Bitmap mirrored = send(card);
        assertEquals(200, mirrored.getWidth());
        assertEquals(100, mirrored.getHeight());
        // Mirroring is horizontal: x 70 now shows source x 129 (199 - 70), inside the blue half,
        // while the height stays 100.
        assertEquals('B', colourAt(mirrored, 70, 50));
        assertEquals('R', colourAt(mirrored, 130, 50));

        // 0.55: the centre 110x55, from (45, 22), which lies inside the border
        manager.mirrorSwitch(false);
        FunctionSwitch.zooRratios = 0.55f;
        Bitmap zoomed = send(card);
        assertEquals(110, zoomed.getWidth());
        assertEquals(55, zoomed.getHeight());
        // Zoomed (10, 10) is source (55, 32), inside the red half; (100, 45) is source (145, 67),
        // inside the blue half.
        assertEquals('R', colourAt(zoomed, 10, 10));
        assertEquals('B', colourAt(zoomed, 100, 45));

        manager.mirrorSwitch(true);
        Bitmap both = send(card);
        assertEquals(110, both.getWidth());
        // Mirror after crop: x 10 reads cropped x 99 (109 - 10), which is source x 144 and blue; x
        // 100 reads cropped x 9, which is source x 54 and red.
        assertEquals('B', colourAt(both, 10, 10));
        assertEquals('R', colourAt(both, 100, 45));
    }

    @Test
    public void fpsIsTheFrameCountOverAtLeastOneSecond() {
        byte[] frame = CameraTestSupport.noiseJpeg(16, 16);
        device.deviceSendFrame(frame);
        // Advancing the main looper's clock by an hour moves time past the first frame's window,
        // so the counting below starts fresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        device.deviceSendFrame(frame); // opens a new window
        // -1 can't be a count, so it shows whether the FPS value has been written since.
        FunctionSwitch.fpsValue = -1;
        for (int i = 0; i < 5; i++) {
            device.deviceSendFrame(frame);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        device.deviceSendFrame(frame);
        assertEquals(-1, FunctionSwitch.fpsValue); // 7 frames, not yet a second

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        device.deviceSendFrame(frame);
        // One second after the window opened, this frame publishes the 7 frames before it: the one
        // sent after the hour, the five, and the one at 500 ms. The frame itself isn't counted.
        assertEquals(7, FunctionSwitch.fpsValue);
    }
}
