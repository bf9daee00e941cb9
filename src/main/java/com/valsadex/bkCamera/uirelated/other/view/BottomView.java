/*
 * Photo/video switch built in code from two labels, with the current mode kept in isTakePhoto and
 * its label drawn white. init sets the listener and the mode. A tap on the already-current label,
 * or any tap while touch is disabled, does nothing. Any other tap flips the mode, recolours both
 * labels and reports isRecode, which is true when video was chosen.
 */
package com.valsadex.bkCamera.uirelated.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsadex.bkCamera.R;
import com.valsadex.bkCamera.uirelated.other.Language.Strings;

/**
 * Photo/video switch under the shutter: two labels, the current mode in white. Tapping the other
 * label switches the mode and tells the listener.
 */
public class BottomView extends LinearLayout implements View.OnClickListener {
    private TextView mPhotoTv;
    private TextView mVideoTv;
    private OnScrollerChangeListener mListener;
    /**
     * Photo until init sets the mode.
     */
    private boolean isTakePhoto = true;
    /**
     * Stays false after setTouchEnabled(false) until another call turns it on.
     */
    private boolean isTouchEnabled = true;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The first label is photo and the second is video, left to right.
        mPhotoTv = addLabel(context);
        mVideoTv = addLabel(context);
    }

    private TextView addLabel(Context context) {
        TextView tv = new TextView(context);
        // 12 dp in pixels gives the side padding; top and bottom get half of it.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setOnClickListener(this);
        addView(tv);
        return tv;
    }

    public void init(OnScrollerChangeListener listener, boolean isTakePhoto) {
        mListener = listener;
        this.isTakePhoto = isTakePhoto;
        initData();
    }

    /**
     * Sets the label texts in the app's language and marks the current mode.
     */
    public void initData() {
        // Texts are set again on every switch, so they follow the current language.
        mPhotoTv.setText(Strings.getString(R.string.App_Take_Photo, getContext()));
        mVideoTv.setText(Strings.getString(R.string.App_Take_Video, getContext()));
        mPhotoTv.setTextColor(getResources().getColor(isTakePhoto ? R.color.appwhite : R.color.appgray));
        mVideoTv.setTextColor(getResources().getColor(isTakePhoto ? R.color.appgray : R.color.appwhite));
    }

    public void setTouchEnabled(boolean enabled) {
        isTouchEnabled = enabled;
    }

    @Override
    public void onClick(View v) {
        if (!isTouchEnabled) {
            return;
        }
        // Any view other than the photo label counts as video.
        boolean photo = v == mPhotoTv;
        if (photo == isTakePhoto) {
            return;
        }
        isTakePhoto = photo;
        initData();
        if (mListener != null) {
            // The negation turns a tap on video into true.
            mListener.onScrollerChangeListener(!photo);
        }
    }

    public interface OnScrollerChangeListener {
        void onScrollerChangeListener(boolean isRecode);
    }
}
