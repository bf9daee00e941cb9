/*
 * TextureView subclass for the phone camera's preview that only records an offset flag through
 * setmIsOffsetEable and otherwise behaves as a plain TextureView.
 */
package com.valsadex.bkCamera.uirelated.functionpage.systemcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Preview surface of the phone's own camera.
 */
public class AutoFitTextureView extends TextureView {
    private boolean mIsOffsetEable = false;

    public AutoFitTextureView(Context context) {
        // Code-created views delegate with null attributes.
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmIsOffsetEable(boolean isOffsetEable) {
        mIsOffsetEable = isOffsetEable;
    }
}
