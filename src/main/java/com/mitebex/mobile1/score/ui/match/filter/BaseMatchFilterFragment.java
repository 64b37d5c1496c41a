/*
 * Base class for the filter pages that MatchFilterActivity hosts; the host calls the abstract
 * selection methods on whichever page is currently shown. Subclasses supply the refresh layout.
 * The protected helpers switch its load-more behaviour and do nothing while getRefreshLayout
 * returns null. initBaseView connects the placeholder's retry to initData.
 */
package com.mitebex.mobile1.score.ui.match.filter;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 赛事筛选页签（联赛、让球、大小球）的基类：列表放在 SmartRefreshLayout 里，
 * 宿主页的“全选”“反选”“确定”分别调用 applySelection、clearSelection、postLeagueConfig。
 */
public abstract class BaseMatchFilterFragment extends BaseFragment {

    /**
     * May return null; both load-more helpers below then do nothing.
     */
    public abstract SmartRefreshLayout getRefreshLayout();

    /**
     * 全选。
     */
    public abstract void applySelection();

    /**
     * 反选。
     */
    public abstract void clearSelection();

    /**
     * 页签切回时重发已选数量。
     */
    public abstract void onFilterRefresh();

    /**
     * 确定：把选中的项发给比分列表。
     */
    public abstract void postLeagueConfig();

    /**
     * 占位页的“重试”重新加载本页。
     */
    protected void initBaseView() {
        // Retry reruns initData on this same page; with no placeholder view, nothing is connected.
        PlaceholderView placeholderView = getPlaceholderView();
        if (placeholderView != null) {
            placeholderView.setPageErrorRetryListener(v -> initData());
        }
    }

    protected void setEnableLoadMore(boolean enabled) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    protected void setEnableAutoLoadMore(boolean enabled) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableAutoLoadMore(enabled);
        }
    }

    /**
     * Both flags default to false; a subclass overrides them to return true.
     */
    protected boolean getNestedScrollEnabled() {
        return false;
    }

    protected boolean getScrollContentEnabled() {
        return false;
    }
}
