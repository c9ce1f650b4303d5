package com.evvator.miningexams.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text field, used from layouts.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Only the inflation constructor exists, so layouts are the only way to create this view.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
