package com.valsadex.bkCamera.logicrelated.camera;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valsadex.bkCamera.uirelated.other.AppPathInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** JPEG frames as a device sends them, the album, and waiting for the worker threads. */
public final class CameraTestSupport {
    private CameraTestSupport() {
    }

    /** A frame of random pixels (large as JPEG). */
    public static byte[] noiseJpeg(int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(w * 31L + h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        return jpeg(img);
    }

    public static byte[] jpeg(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** Album files with that suffix, oldest first. */
    public static File[] albumFiles(String suffix) {
        File[] files = new File(AppPathInfo.getAlbumDir()).listFiles((d, name) -> name.endsWith(suffix));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    public static void clearAlbum() {
        for (File f : albumFiles("")) {
            f.delete();
        }
    }

    /** Runs the main looper until the condition holds (worker and reader threads post to it). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
