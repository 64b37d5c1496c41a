/*
 * Adds timed refresh to BaseRefreshFragment. On each onResume, if the view has been initialised, a
 * main-thread handler schedules refreshTask every 60 seconds, and onPause cancels it. The first
 * tick after the view is built calls onFirstLoad, and later ticks call refreshData. The
 * refreshRunning and firstLoadDone flags hold this state, and onDestroyView resets both. The first
 * tick comes one full interval after resuming, not immediately.
 */
package com.mitebex.mobile1.common.base;

import android.os.Handler;
import android.os.Looper;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 页面可见（onResume 到 onPause）期间按固定间隔自动刷新的 Fragment 基类。
 * 开始计时回调 onRefreshStart，暂停回调 onRefreshPaused；计时到点时第一次回调 onFirstLoad，
 * 之后每次回调 refreshData（与下拉刷新相同，默认调用 loadData）。
 */
public abstract class BaseRefreshIntervalFragment extends BaseRefreshFragment {

    /**
     * 自动刷新间隔（毫秒）。
     */
    private static final long REFRESH_INTERVAL_MS = 60 * 1000;

    /**
     * Bound to the main looper, so every refresh hook runs on the UI thread.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    private boolean refreshRunning;

    private boolean firstLoadDone;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Drops a tick that was already queued when the page paused or the view was destroyed.
            if (!refreshRunning || !isActive()) {
                return;
            }
            if (!firstLoadDone) {
                firstLoadDone = true;
                onFirstLoad();
            } else {
                refreshData();
            }
            // Each tick posts the next one, and the refreshRunning check in startIntervalRefresh
            // keeps a second chain from starting.
            refreshHandler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    @Override
    public void onResume() {
        // super runs first: for lazy fragments BaseFragment.onResume calls initViewData, which
        // sets active, so the timer can start on the very first resume.
        super.onResume();
        startIntervalRefresh();
    }

    @Override
    public void onPause() {
        stopIntervalRefresh();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        refreshHandler.removeCallbacks(refreshTask);
        refreshRunning = false;
        // firstLoadDone is reset so the next view gets onFirstLoad again.
        firstLoadDone = false;
        super.onDestroyView();
    }

    private void startIntervalRefresh() {
        // The timer does not start until initViewData has marked the fragment active.
        if (refreshRunning || !isActive()) {
            return;
        }
        refreshRunning = true;
        onRefreshStart();
        refreshHandler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
    }

    private void stopIntervalRefresh() {
        if (!refreshRunning) {
            return;
        }
        refreshRunning = false;
        refreshHandler.removeCallbacks(refreshTask);
        onRefreshPaused();
    }

    /**
     * 自动刷新开始计时（页面可见）。
     */
    protected void onRefreshStart() {
    }

    /**
     * 自动刷新暂停（页面不可见）。
     */
    protected void onRefreshPaused() {
    }

    /**
     * 可见后第一次到点。默认同 refreshData。
     */
    protected void onFirstLoad() {
        refreshData();
    }

    /**
     * 下拉监听：回调 onRefresh。给不走 getRefreshLayout 的刷新控件用。
     */
    protected OnRefreshListener getOnRefreshListener() {
        return layout -> onRefresh();
    }

    /**
     * 上拉监听：回调 onLoadMore。
     */
    protected OnLoadMoreListener getOnLoadMoreListener() {
        return layout -> onLoadMore();
    }
}
