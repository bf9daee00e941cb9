package com.valsadex.bkCamera.uirelated.other.dialog;

import android.app.Dialog;
import android.content.Context;

import com.valsadex.bkCamera.R;

/**
 * How-to-use prompt shown on the first visit to the camera screen; OK dismisses it.
 */
public class DeviceUsePromptDialog extends Dialog {

    public DeviceUsePromptDialog(Context context) {
        super(context, R.style.wdDialog);
        setContentView(R.layout.dialog_device_use_prompt);
        findViewById(R.id.device_used_ok).setOnClickListener(v -> dismiss());
    }
}
