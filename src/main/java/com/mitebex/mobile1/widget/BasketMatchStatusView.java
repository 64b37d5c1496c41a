/*
 * Adds no behaviour of its own; both constructors pass straight to FootMatchStatusView, so layout
 * and setNodes behave exactly as there.
 */
package com.mitebex.mobile1.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 篮球比分行里一队的状态节点，显示方式与足球相同。
 */
public class BasketMatchStatusView extends FootMatchStatusView {

    public BasketMatchStatusView(@NonNull Context context) {
        super(context);
    }

    public BasketMatchStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
