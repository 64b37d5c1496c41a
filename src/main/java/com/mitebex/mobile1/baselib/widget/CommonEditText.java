/*
 * A plain AppCompatEditText subclass; the two-argument constructor passes android's editTextStyle,
 * so instances inflated from XML get the default edit-text styling.
 */
package com.mitebex.mobile1.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 通用输入框
 */
public class CommonEditText extends AppCompatEditText {

    public CommonEditText(Context context) {
        this(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
