/*
 * Yes/no dialog in the wdDialog style. OK sends 205 through the given handler, so the handler must
 * not be null. Button texts can be replaced after construction.
 */
package com.valsadex.bkCamera.uirelated.other.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.valsadex.bkCamera.R;

/**
 * Message with OK and cancel. OK sends message 205 to the handler; both buttons dismiss.
 */
public class GeneralDialog extends Dialog {
    private final TextView mOkBtn;
    private final TextView mCancelBtn;

    public GeneralDialog(Context context, Handler handler, int messageRes) {
        super(context, R.style.wdDialog);
        setContentView(R.layout.dialog_universal_layout);
        ((TextView) findViewById(R.id.dialog_universal_content)).setText(messageRes);
        mOkBtn = findViewById(R.id.basedialog_okbtn);
        mCancelBtn = findViewById(R.id.basedialog_cancelbtn);
        mOkBtn.setOnClickListener(v -> {
            // The message is sent before the dialog closes.
            handler.sendEmptyMessage(205);
            dismiss();
        });
        mCancelBtn.setOnClickListener(v -> dismiss());
    }

    /**
     * Takes string resource ids.
     */
    public void setButtonText(int okRes, int cancelRes) {
        mOkBtn.setText(okRes);
        mCancelBtn.setText(cancelRes);
    }
}
