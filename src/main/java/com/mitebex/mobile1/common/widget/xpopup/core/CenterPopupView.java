/*
 * Centres the content in the overlay, sized to fit its content; a maxWidth set before the first
 * show() caps the width, because addContentView reads it only once, when the content is created.
 */
package com.mitebex.mobile1.common.widget.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 居中显示的弹层；设置了 maxWidth 时内容不超过该宽度。
 */
public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addContentView(View content) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                maxWidth > 0 ? maxWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        content.setClickable(true);
        addView(content, params);
    }
}
