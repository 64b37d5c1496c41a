/*
 * A horizontal settings row: a text column holding a title and an optional subtitle, and a
 * CheckBox on the right. The CheckBox cannot be clicked or focused, so it only displays state, and
 * the Checkable methods read and write that CheckBox directly. The caller wires a click on the
 * whole row to toggle.
 */
package com.mitebex.mobile1.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一行开关设置：左边标题和副标题，右边勾选框。整行点击由调用方处理（toggle）
 */
public class CheckableTextViewCheckbox extends LinearLayout implements Checkable {

    private final TextView titleView;
    private final TextView subTitleView;
    private final CheckBox checkBox;

    public CheckableTextViewCheckbox(Context context) {
        this(context, null);
    }

    public CheckableTextViewCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        subTitleView = new TextView(context);
        // Hidden until setSubTitle receives non-empty text, so a title-only row is centred
        // vertically.
        subTitleView.setVisibility(View.GONE);
        texts.addView(titleView);
        texts.addView(subTitleView);
        // A width of 0 with weight 1 lets the text column take all remaining width, which pushes
        // the CheckBox to the right edge.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        checkBox = new CheckBox(context);
        // 勾选框只显示状态，点击交给整行
        checkBox.setClickable(false);
        // Without focus the CheckBox does not take key or touch focus away from the row itself.
        checkBox.setFocusable(false);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** 副标题为空时不显示 */
    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(subTitle == null || subTitle.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setChecked(boolean checked) {
        // The checked state lives only in the CheckBox, and this class keeps no copy of it.
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
