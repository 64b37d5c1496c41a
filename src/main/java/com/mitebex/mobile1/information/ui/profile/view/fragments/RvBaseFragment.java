/*
 * Single-list base for profile tabs: pull-to-refresh stays on, while load-more is switched off and
 * its callback does nothing.
 */
package com.mitebex.mobile1.information.ui.profile.view.fragments;

import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 资料页的单列表基类：BaseRcvFragment 的列表，下拉刷新走 loadData，不分页。
 */
public abstract class RvBaseFragment extends BaseRcvFragment {

    protected SmartRefreshLayout refreshLayout;

    @Override
    protected void initView() {
        super.initView();
        // Copied after super.initView(), so it holds whatever the base class set up there.
        refreshLayout = mRefreshLayout;
        setLoadMoreEnabled(false);
    }

    @Override
    protected void loadMoreData() {
    }

    /**
     * 结束下拉刷新
     */
    protected void stopRefreshing() {
        finishRefresh();
    }
}
