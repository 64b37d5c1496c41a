/*
 * Vertical LinearLayoutManager that turns off predictive item animations and wraps
 * onLayoutChildren. An IndexOutOfBoundsException during layout is logged as a warning instead of
 * propagating, and that layout pass ends unfinished. Other exceptions still propagate.
 */
package com.mitebex.mobile1.common.widget.refresh;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直 LinearLayoutManager：数据在布局过程中被改动时 RecyclerView 会抛 IndexOutOfBoundsException
 * （“Inconsistency detected”），这里吞下这一次布局的异常（下次刷新再布局），并关掉预测动画以减少这种情况。
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("RecyclerView", "layout skipped: " + e.getMessage());
        }
    }
}
