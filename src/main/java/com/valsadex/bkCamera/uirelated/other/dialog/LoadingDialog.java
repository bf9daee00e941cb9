package com.valsadex.bkCamera.uirelated.other.dialog;

import android.app.Dialog;
import android.content.Context;

import com.valsadex.bkCamera.R;

/**
 * A spinner shown while a file is saved, deleted or loaded.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.wdDialog);
        setContentView(R.layout.dialog_loading);
    }
}
