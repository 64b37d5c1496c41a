/*
 * Plain LinearLayout whose three constructors only forward to the superclass, so it can be
 * declared in XML layouts; it adds no drawing or behaviour of its own.
 */
package com.mitebex.mobile1.common.widget.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 气泡样式的 LinearLayout（评论里的回复区），外观由布局里的背景决定。
 */
public class BubbleLinearLayout extends LinearLayout {

    public BubbleLinearLayout(Context context) {
        super(context);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
