/*
 * On creation and on each new intent, checks whether a USB direct-connect device is present,
 * starts the OTG camera path or the programme SDK path to match, and then shows the home page.
 * Camera state lives in the shared CameraManager singleton, so each call here acts on whatever
 * state an earlier launch left behind.
 */
package com.valsadex.bkCamera.uirelated.functionpage.initpage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.valsadex.bkCamera.logicrelated.camera.CameraManager;
import com.valsadex.bkCamera.logicrelated.camera.valsadex_usb.UstorageDeviceInstance;
import com.valsadex.bkCamera.uirelated.BaseActivity;
import com.valsadex.bkCamera.uirelated.other.MainFrameHandleInstance;
import com.valsadex.bkCamera.uirelated.other.logmanage.LogWD;

public class InitDeviceActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Log.d("camtrace", "InitDeviceActivity  onCreate");
        // Set only in onCreate; onNewIntent runs on this same instance, so the context registered
        // here stays current.
        MainFrameHandleInstance.getInstance().setCurrentContext(this);
        initDevice();
        gotoHomepage();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Log.d("camtrace", "InitDeviceActivity  onNewIntent");
        // Repeats the device check so that a device attached or removed while this activity
        // already exists picks the camera path again before navigation.
        initDevice();
        gotoHomepage();
    }

    private void initDevice()
    {
        // True takes the OTG camera branch; false takes the SDK branch.
        boolean is_opend = UstorageDeviceInstance.getInstance().isHasAoaDevice(this);
        LogWD.writeMsg(this, 8, "\u5f53\u524d\u662f\u5426\u6709\u76f4\u8fde\u8bbe\u5907\uff1a" + is_opend);
        Log.d("camtrace", "\u5f53\u524d\u662f\u5426\u6709\u76f4\u8fde\u8bbe\u5907\uff1a" + is_opend);

        if(is_opend)
        {
	        // A Wi-Fi camera that is still online is released before the USB camera is started
	        boolean bIsWifiOnLine = CameraManager.getInstance().getDeviceOnlineStatus() == 33 && CameraManager.mProgrammeType == 5;
	        LogWD.writeMsg(this, 8, "\u5f53\u524d\u662f\u5426\u6709wifi\u8bbe\u5907\u5728\u7ebf\uff1a" + bIsWifiOnLine);
	        Log.d("camtrace", "\u5f53\u524d\u662f\u5426\u6709wifi\u8bbe\u5907\u5728\u7ebf\uff1a" + bIsWifiOnLine);
	        
            if(bIsWifiOnLine)
            {
               	CameraManager.getInstance().destoryCamera();               
            }
            // Runs whether or not the release above happened.
            CameraManager.getInstance().initOtgCamera();
        }
        else
        {
            Log.d("camtrace", "\u5f53\u524dwifi\u8bbe\u5907\u662f\u5426\u5728\u7ebf: " + CameraManager.getInstance().getDeviceOnlineStatus());
            // The SDK is initialised only when the online status is not 33, so a repeat call with
            // that status leaves the existing session alone.
            if(CameraManager.getInstance().getDeviceOnlineStatus() != 33)
            {
                CameraManager.getInstance().initProgrammeSdk(getApplicationContext());
                Log.d("camtrace", "\u521d\u59cb\u5316wifi\u6a21\u5757\u5b8c\u6210");
            }
        }
    }

    private void gotoHomepage()
    {
        // Both entry points call this after initDevice, so the camera path is set before the home
        // page opens.
        MainFrameHandleInstance.getInstance().showHomepageActivity(this, false);
    }
}
