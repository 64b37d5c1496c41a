/*
 * Toggles its own selected state on each click and reports the new state to every registered
 * listener. A label TextView is added in the constructor, so children inflated from the layout
 * follow it; the label copies the parent's state to pick its color and stays hidden until
 * setTabText gives non-empty text. Calling setSelected directly changes the state of this view and
 * its children without notifying listeners.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可勾选的小开关或标签（如“同主客”、“已结算”）：文字由 setTabText 给出（选中时深色，否则浅色），
 * 布局里写的子视图（如图标）排在文字之后。点击切换选中状态（子视图跟着 setSelected，可按状态换图/换色），
 * 并通知所有 OnSelectedListener。setSelected 只改状态，不通知。
 */
public class SelectorView extends LinearLayout {

    public interface OnSelectedListener {
        void onSelected(boolean selected);
    }

    private final List<OnSelectedListener> listeners = new ArrayList<>();

    private final TextView label;

    public SelectorView(Context context) {
        this(context, null);
    }

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.parseColor("#333333"), Color.parseColor("#999999")}));
        // Makes the label take its selected state from this view, so its color list switches along
        // with the toggle.
        label.setDuplicateParentStateEnabled(true);
        label.setVisibility(GONE);
        addView(label);
        setOnClickListener(v -> {
            setSelected(!isSelected());
            // Iterates over a copy, so a listener may register further listeners during the
            // callback without breaking the loop.
            for (OnSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onSelected(isSelected());
            }
        });
    }

    public void setTabText(String text) {
        label.setText(text);
        // Null or empty text hides the label so it takes no space.
        label.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void addSelectedListener(OnSelectedListener listener) {
        // Null and duplicate listeners are ignored, so a listener is never called twice per click.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
