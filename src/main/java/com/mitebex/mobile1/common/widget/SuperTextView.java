/*
 * Builds a horizontal settings row in code: a title TextView, a value TextView that takes the
 * remaining width, and a SwitchCompat at the far end that is added only when a switch method is
 * first called. The title comes from android:text, read straight from the AttributeSet, or later
 * from setLeftString. Setters return this so calls can be chained.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 设置页的一行：左侧标题、右侧文字（或开关）。布局里的 android:text 作为左侧标题。
 */
public class SuperTextView extends LinearLayout {

    /**
     * Namespace of the platform attributes, needed to look up android:text by name without a
     * styleable.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final TextView leftView;

    private final TextView rightView;

    private SwitchCompat switchView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp in pixels serves as side padding, the gap before the value text and one third of
        // the minimum height; e.g. at density 2 it is 30px, giving a 90px minimum height.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(pad * 3);
        leftView = new TextView(context);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setTextColor(Color.parseColor("#333333"));
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(Color.parseColor("#999999"));
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 hands all leftover width to the value text, and END gravity
        // then pushes its text to the right side.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        rightParams.setMarginStart(pad);
        addView(rightView, rightParams);
        if (attrs != null) {
            // Gives 0 when android:text is a literal string rather than a resource reference, in
            // which case the raw string is used instead.
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textRes != 0) {
                leftView.setText(textRes);
            } else {
                leftView.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
            }
        }
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public TextView getRightTextView() {
        return rightView;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        ensureSwitch().setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        ensureSwitch().setOnCheckedChangeListener(listener);
        return this;
    }

    /**
     * 开关放在最右侧，第一次用到时加入。
     */
    private SwitchCompat ensureSwitch() {
        // Created once; being added after the value text places it last in the row.
        if (switchView == null) {
            switchView = new SwitchCompat(getContext());
            addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return switchView;
    }
}
