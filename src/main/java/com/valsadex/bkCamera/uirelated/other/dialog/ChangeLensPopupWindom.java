/*
 * Popup with three lens-layout choices, inflated in the land or portrait layout according to
 * isLand. showModel highlights the current one. A tap sends what 14 with the chosen layout number
 * and then dismisses. Every dismissal, whether from a choice or a touch outside, sends 13, so a
 * choice reaches the handler as 14 then 13.
 */
package com.valsadex.bkCamera.uirelated.other.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.valsadex.bkCamera.R;

/**
 * Choice of the lens layout in capture type 3: 1 device view first, 2 device view last, 3 the
 * phone's camera hidden. A choice sends message 14 with the Integer layout; closing sends 13.
 */
public class ChangeLensPopupWindom extends PopupWindow implements View.OnClickListener {
    private final Handler mHandler;
    /**
     * Index i stands for layout i+1; the findViewById order below fixes this mapping.
     */
    private final ImageView[] mModels = new ImageView[3];

    public ChangeLensPopupWindom(Context context, Handler handler, boolean isLand) {
        super(context);
        mHandler = handler;
        // Inflated with no parent, so width and height are set explicitly below.
        View view = LayoutInflater.from(context).inflate(isLand ? R.layout.popupwindom_change_lens_land : R.layout.popupwindom_change_lens, null);
        mModels[0] = view.findViewById(R.id.img_model1);
        mModels[1] = view.findViewById(R.id.img_model2);
        mModels[2] = view.findViewById(R.id.img_center);
        for (ImageView model : mModels) {
            model.setOnClickListener(this);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Colour 0 is fully transparent, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        // Focusable and outside-touchable, so a touch outside dismisses the popup and triggers
        // message 13.
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including the one that follows a choice.
                mHandler.sendEmptyMessage(13);
            }
        });
    }

    /**
     * Marks the current layout (1, 2 or 3).
     */
    public void showModel(int model) {
        for (int i = 0; i < mModels.length; i++) {
            // For model 2, index 1 is selected and opaque and the others drop to half alpha; a
            // value outside 1..3 leaves all three dimmed.
            mModels[i].setSelected(i == model - 1);
            mModels[i].setAlpha(i == model - 1 ? 1f : 0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mModels.length; i++) {
            if (v == mModels[i]) {
                Message msg = Message.obtain();
                msg.what = 14;
                // Boxed Integer i+1: tapping img_center, index 2, sends 3.
                msg.obj = i + 1;
                mHandler.sendMessage(msg);
            }
        }
        // Dismisses on every click.
        dismiss();
    }
}
