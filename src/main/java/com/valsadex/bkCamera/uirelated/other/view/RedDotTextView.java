/*
 * TextView subclass that adds nothing but the three standard constructors, so XML can inflate it
 * with or without a style attribute.
 */
package com.valsadex.bkCamera.uirelated.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the homepage's feedback entry.
 */
public class RedDotTextView extends TextView {
    public RedDotTextView(Context context) {
        super(context);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
