package com.mitebex.mobile1.baselib.widget.placeholder;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 个人中心记录页用的状态占位，行为同 {@link PlaceholderView}。
 */
public class HomePlaceholderView extends PlaceholderView {

    public HomePlaceholderView(Context context) {
        super(context);
    }

    public HomePlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
