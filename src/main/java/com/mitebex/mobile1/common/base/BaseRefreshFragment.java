package com.mitebex.mobile1.common.base;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 带下拉刷新/上拉加载的 Fragment 基类。子类在 getRefreshLayout 返回布局里的 SmartRefreshLayout，
 * 并在 initView 中调用 initRefreshLayout；之后下拉回调 onRefresh，上拉回调 onLoadMore。
 */
public abstract class BaseRefreshFragment extends BaseFragment {

    protected SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    /**
     * 给 getRefreshLayout 返回的控件挂上下拉/上拉监听。
     */
    protected void initRefreshLayout() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore());
    }

    protected RefreshHeader createRefreshHeader() {
        return new ClassicsHeader(getContext());
    }

    protected RefreshFooter createRefreshFooter() {
        return new ClassicsFooter(getContext());
    }

    /**
     * 下拉刷新。
     */
    protected void onRefresh() {
    }

    /**
     * 上拉加载下一页。
     */
    protected void onLoadMore() {
    }

    /**
     * 直播间里的页面返回 false：不可见时也照常处理事件。
     */
    protected boolean disableDispatchEvent() {
        return true;
    }

    protected void setRefreshEnabled(boolean enabled) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * 结束下拉刷新与上拉加载的动画。
     */
    protected void finishRefresh() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
