package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可勾选的小开关（如“同主客”）：内容是布局里写的子视图（图标、文字），点击切换选中状态（子视图跟着
 * setSelected，可按状态换图/换色），并通知所有 OnSelectedListener。setSelected 只改状态，不通知。
 */
public class SelectorView extends LinearLayout {

    public interface OnSelectedListener {
        void onSelected(boolean selected);
    }

    private final List<OnSelectedListener> listeners = new ArrayList<>();

    public SelectorView(Context context) {
        this(context, null);
    }

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setSelected(!isSelected());
            for (OnSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onSelected(isSelected());
            }
        });
    }

    public void addSelectedListener(OnSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
