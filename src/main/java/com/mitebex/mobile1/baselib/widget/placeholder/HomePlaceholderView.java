/*
 * Adds to the base placeholder one lookup from a tab name to its empty-state image. All loading,
 * empty and error behavior is inherited.
 */
package com.mitebex.mobile1.baselib.widget.placeholder;

import android.content.Context;
import android.util.AttributeSet;

import com.mitebex.mobile1.baselib.R;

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

    /**
     * 直播页签（tabName）没有主播时的空图；各页签共用同一张。
     */
    public int emptyImageForTab(String tabName) {
        // tabName is ignored, so every tab, even null, gets the same drawable.
        return R.drawable.q_0v;
    }
}
