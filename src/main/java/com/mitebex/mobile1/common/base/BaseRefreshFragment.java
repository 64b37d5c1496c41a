/*
 * Fragment base that adds pull-to-refresh wiring and network-change callbacks to BaseFragment. The
 * network listener lives as long as the fragment instance: it is registered in onCreate and
 * removed in onDestroy, so onNetworkChanger can fire while there is no view. By default a
 * pull-down goes onRefresh, then refreshData, then loadData, and a pull-up goes to onLoadMore. The
 * enable flags are stored in fields, so the last requested state can be read back even when no
 * refresh layout exists.
 */
package com.mitebex.mobile1.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.manager.NetworkManager;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 带下拉刷新/上拉加载的 Fragment 基类。子类在 getRefreshLayout 返回布局里的 SmartRefreshLayout，
 * 并在 initView 中调用 initRefreshLayout；之后下拉回调 onRefresh（默认 refreshData → loadData），上拉回调 onLoadMore。
 */
public abstract class BaseRefreshFragment extends BaseFragment {

    /**
     * Null by default, and then initRefreshLayout and every layout helper below do nothing.
     */
    protected SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    /**
     * 网络连通状态变化时回调 onNetworkChanger。
     */
    private final NetworkManager.OnNetworkChangeListener networkListener = this::onNetworkChanger;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per instance rather than once per view, so it survives view recreation.
        NetworkManager.getInstance().registerListener(networkListener);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so no callback reaches the fragment after destruction.
        NetworkManager.getInstance().unRegisterListener(networkListener);
        super.onDestroy();
    }

    /**
     * 网络连上(true)或断开(false)。
     */
    public void onNetworkChanger(boolean isConnected) {
    }

    /**
     * 给 getRefreshLayout 返回的控件挂上下拉/上拉监听。
     */
    protected void initRefreshLayout() {
        // Nothing in this class calls it; subclasses call it once their refresh layout can be
        // returned, as BaseRcvFragment does in initView.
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
        refreshData();
    }

    /**
     * 下拉时重新加载本页数据，默认调用 loadData。
     */
    protected void refreshData() {
        loadData();
    }

    /**
     * 加载本页数据。
     */
    protected void loadData() {
    }

    /**
     * 外部条件（如所选赛季）变了：页面已初始化时重新执行 initData；未初始化的页面等第一次初始化时再取。
     */
    public void initDataExt() {
        // Skipped before initViewData and after onDestroyView; in those cases the next
        // initViewData runs initData itself.
        if (isActive()) {
            initData();
        }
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

    /**
     * Stored even when getRefreshLayout returns null; the value is not reapplied to a layout
     * obtained later.
     */
    private boolean refreshEnabled = true;

    /**
     * Starts false, so load-more stays off in the flag until setLoadMoreEnabled(true).
     */
    private boolean loadMoreEnabled;

    protected void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * 最近一次 setRefreshEnabled 设的值（默认可下拉）。
     */
    protected boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * 最近一次 setLoadMoreEnabled 设的值（默认不可上拉）。
     */
    protected boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * 换上一个“没有更多数据”时显示 text 的经典上拉底部。
     */
    protected void setNoMoreDataText(String text) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()) {
                {
                    mTextNothing = text;
                }
            });
        }
    }

    /**
     * 列表滑到底部时是否自动加载下一页。
     */
    protected void setAutoLoadMore(boolean enabled) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableAutoLoadMore(enabled);
        }
    }

    /**
     * 结束上拉加载的动画。
     */
    protected void finishLoadMore() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 结束下拉刷新与上拉加载的动画，收起页面占位（加载中与上次的空/失败提示）；本次为空或失败的页面在此后显示空/失败。
     */
    protected void finishRefresh() {
        hidePage();
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // Load-more is ended too, so a single call stops whichever animation is running.
            refreshLayout.finishLoadMore();
        }
    }
}
