/*
 * A SwitchCompat whose callback hangs on the view's click listener, which the platform calls after
 * a tap has already toggled the state; setChecked from code performs no click, so it does not call
 * back.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关：用户点一下切换选中状态，切换后回调 OnClickCheckedListener（代码里 setChecked 不回调）。
 */
public class SwitchView extends SwitchCompat {

    public interface OnClickCheckedListener {
        void onClick();
    }

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        // Passing null clears the click listener.
        setOnClickListener(listener == null ? null : v -> listener.onClick());
    }
}
