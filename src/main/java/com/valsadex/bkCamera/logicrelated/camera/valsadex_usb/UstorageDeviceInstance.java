package com.valsadex.bkCamera.logicrelated.camera.valsadex_usb;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;

import com.valsadex.bkCamera.logicrelated.camera.CameraManager;
import com.valsadex.bkCamera.uirelated.other.logmanage.LogWD;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * The USB camera attached as an accessory (Android Open Accessory): it sends a stream of JPEG
 * frames, each from its start marker FFD8 to its end marker FFD9. The end of the stream is the
 * device going offline.
 */
public class UstorageDeviceInstance {
    private static final int READ_SIZE = 16 * 1024;

    private static UstorageDeviceInstance instance;

    private UsbManager mUsbManager;
    private ParcelFileDescriptor mAccessoryFd;
    private boolean mReading;

    public static synchronized UstorageDeviceInstance getInstance() {
        if (instance == null) {
            instance = new UstorageDeviceInstance();
        }
        return instance;
    }

    /** True when the phone reports an attached accessory. */
    public boolean isHasAoaDevice(Context context) {
        mUsbManager = (UsbManager) context.getApplicationContext().getSystemService(Context.USB_SERVICE);
        UsbAccessory[] accessories = mUsbManager.getAccessoryList();
        return accessories != null && accessories.length > 0;
    }

    /** Opens the attached accessory; false when there is none. */
    public synchronized boolean openAccessory() {
        close();
        UsbAccessory[] accessories = mUsbManager == null ? null : mUsbManager.getAccessoryList();
        if (accessories == null || accessories.length == 0) {
            return false;
        }
        mAccessoryFd = mUsbManager.openAccessory(accessories[0]);
        return mAccessoryFd != null;
    }

    /** Starts reading the opened accessory's frames into CameraManager (once per opening). */
    public synchronized void startReading() {
        if (mAccessoryFd == null || mReading) {
            return;
        }
        mReading = true;
        ParcelFileDescriptor fd = mAccessoryFd;
        new Thread(() -> readFrames(fd), "usb-accessory").start();
    }

    public synchronized void close() {
        if (mAccessoryFd != null) {
            try {
                mAccessoryFd.close();
            } catch (IOException e) {
                LogWD.writeMsg(this, 8, "close accessory: " + e);
            }
        }
        mAccessoryFd = null;
        mReading = false;
    }

    private void readFrames(ParcelFileDescriptor fd) {
        byte[] data = new byte[4 * READ_SIZE];
        int length = 0;
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            byte[] read = new byte[READ_SIZE];
            int n;
            while ((n = in.read(read)) > 0) {
                if (length + n > data.length) {
                    data = Arrays.copyOf(data, Math.max(2 * data.length, length + n));
                }
                System.arraycopy(read, 0, data, length, n);
                length += n;
                int used = takeFrames(data, length);
                System.arraycopy(data, used, data, 0, length - used);
                length -= used;
            }
        } catch (IOException e) {
            LogWD.writeMsg(this, 8, "accessory read: " + e);
        }
        boolean offline;
        synchronized (this) {
            // Only the accessory that is still open went offline; one closed by us did not.
            offline = fd == mAccessoryFd;
            if (offline) {
                mAccessoryFd = null;
                mReading = false;
            }
        }
        if (offline) {
            CameraManager.getInstance().onOffline();
        }
    }

    /**
     * Hands each complete frame in data[0, length) to CameraManager; returns how many bytes are
     * done with (a started frame, or a last FF byte, stays for the next read).
     */
    private static int takeFrames(byte[] data, int length) {
        int used = 0;
        while (true) {
            int start = indexOfMarker(data, length, used, (byte) 0xD8);
            if (start < 0) {
                return length > used && data[length - 1] == (byte) 0xFF ? length - 1 : length;
            }
            int end = indexOfMarker(data, length, start + 2, (byte) 0xD9);
            if (end < 0) {
                return start;
            }
            CameraManager.getInstance().onFrame(Arrays.copyOfRange(data, start, end + 2));
            used = end + 2;
        }
    }

    private static int indexOfMarker(byte[] data, int length, int from, byte marker) {
        for (int i = from; i + 1 < length; i++) {
            if (data[i] == (byte) 0xFF && data[i + 1] == marker) {
                return i;
            }
        }
        return -1;
    }
}
