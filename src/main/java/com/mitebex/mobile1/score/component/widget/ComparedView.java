/*
 * LinearLayout subclass with only the two standard constructors, so it can be inflated from XML
 * and adds no behavior of its own.
 */
package com.mitebex.mobile1.score.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 技术统计里主客队对比的一行（如得分、篮板、助攻）。页面目前只把它们放进布局，不填数据。
 */
public class ComparedView extends LinearLayout {

    public ComparedView(Context context) {
        super(context);
    }

    public ComparedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
