/*
 * Activity base that wires the SmartRefreshLayout from getRefreshLayout to onRefresh and
 * onLoadMore once initViewData has run. Helpers toggle refresh, load-more and auto load-more or
 * swap the footer, and each does nothing when there is no refresh layout. It also makes title-bar
 * actions 1 to 4 finish the activity and gives empty pages a fallback text.
 */
package com.mitebex.mobile1.common.base;

import android.text.TextUtils;

import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 带下拉刷新/上拉加载的页面基类。子类在 getRefreshLayout 返回布局里的 SmartRefreshLayout，
 * 下拉时回调 onRefresh（默认调用 refreshData），上拉时回调 onLoadMore（默认调用 loadData）。
 */
public abstract class BaseRefreshActivity extends SystemBarActivity {

    @Override
    public void initViewData() {
        // super runs first so the views from initView exist before getRefreshLayout is read.
        super.initViewData();
        initRefreshLayout();
    }

    /**
     * 在 initView 之后调用，给刷新控件挂上监听。
     */
    protected void initRefreshLayout() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout == null) {
            return;
        }
        // The layout argument is ignored; the same hooks run whichever layout fires.
        refreshLayout.setOnRefreshListener(layout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore());
    }

    protected RefreshHeader createRefreshHeader() {
        return new ClassicsHeader(this);
    }

    protected RefreshFooter createRefreshFooter() {
        return new ClassicsFooter(this);
    }

    protected SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    protected void onRefresh() {
        refreshData();
    }

    protected void onLoadMore() {
        loadData();
    }

    /**
     * 重新加载第一页。
     */
    protected void refreshData() {
    }

    /**
     * 加载下一页。
     */
    protected void loadData() {
    }

    /**
     * 标题栏左侧返回（动作 1～4）关闭页面。
     */
    protected void setupTitleBar() {
        CommonTitleBar titleBar = getCommonTitleBar();
        if (titleBar == null) {
            return;
        }
        titleBar.setListener((view, action, extra) -> {
            // Only action values 1 through 4 inclusive close the activity; any other value is
            // ignored.
            if (action >= 1 && action <= 4) {
                finish();
            }
        });
    }

    /**
     * Fallback text for showPageEmpty; it stays null until setEmptyTip is called.
     */
    private String emptyTip;

    /**
     * 空页面没有给出文字时显示的提示。
     */
    public void setEmptyTip(String tip) {
        emptyTip = tip;
    }

    @Override
    public void showPageEmpty(String msg) {
        // For example, after setEmptyTip("No records"), showPageEmpty("") shows "No records",
        // while a non-empty msg is always used as given.
        super.showPageEmpty(TextUtils.isEmpty(msg) ? emptyTip : msg);
    }

    public void setRefreshEnabled(boolean enabled) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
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
     * 换上一个“没有更多数据”时显示 text 的经典上拉底部。
     */
    protected void setNoMoreDataText(String text) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            // The anonymous subclass sets the library's no-more-data text in its initializer and
            // replaces whatever footer was set before.
            refreshLayout.setRefreshFooter(new ClassicsFooter(this) {
                {
                    mTextNothing = text;
                }
            });
        }
    }

    /**
     * 结束下拉刷新与上拉加载的动画。
     */
    public void finishRefresh() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            // Both animations are ended, so one call covers either a refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
