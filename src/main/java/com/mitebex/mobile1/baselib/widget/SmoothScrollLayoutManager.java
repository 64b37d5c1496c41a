/*
 * Replaces the default smooth scroll of this LinearLayoutManager with a LinearSmoothScroller that
 * lines the target item up with the start edge on either axis. It scrolls at a fixed time per
 * inch, so a scroll covers ground at the same physical speed on any screen density.
 */
package com.mitebex.mobile1.baselib.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition 滚得更慢、目标项停在顶部的 LinearLayoutManager
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    /** 每英寸像素滚动耗时（毫秒） */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds to cross one pixel: 100 ms per inch divided by dots per inch. At
                // 480 dpi that is about 0.21 ms per pixel, so 1000 pixels take about 208 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
