/*
 * Adds SmartRefreshLayout handling and page tracking to the eSports activity. initRefreshLayout
 * installs an optional custom header and footer and routes pull and load-more gestures to the
 * overridable onRefresh and onLoadMore. onLoadSuccess and onLoadError end those gestures, hide the
 * loaders and update the adapter and placeholder from a PageResponse. All refresh-layout access
 * goes through getRefreshLayout and is skipped when it returns null, so these methods do nothing
 * before the layout exists.
 */
package com.mitebex.mobile1.match.base;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.PageResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * describe:eSports单页面 下拉刷新基类
 */
public abstract class BaseRefreshESportsActivity extends BaseESportsActivity {
    /**
     * Starts at 1, is increased by onLoadSuccess for responses past page 1 and is set back only by
     * resetPage; getNextPage reads pageNum + 1 without changing it.
     */
    private int pageNum = 1;


    protected abstract SmartRefreshLayout getRefreshLayout();

    protected void onRefresh() {

    }

    protected void onLoadMore() {

    }

    protected RefreshHeader getHeader() {
        return null;
    }

    protected RefreshFooter getFooter() {
        return null;
    }

    protected void setRefreshEnabled(boolean enabled) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableRefresh(enabled);
        }
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableLoadMore(enabled);
        }
    }

    protected int getPageStart() {
        return pageNum;
    }

    protected int getNextPage() {
        return pageNum + 1;
    }

    protected int resetPage() {
        pageNum = 1;
        return pageNum;
    }

    protected void initRefreshLayout() {
        SmartRefreshLayout refundRefresh = getRefreshLayout();
        if (refundRefresh == null) {
            return;
        }
        RefreshHeader header = getHeader();
        if (header != null) {
            refundRefresh.setRefreshHeader(header);
        }
        RefreshFooter footer = getFooter();
        if (footer != null) {
            refundRefresh.setRefreshFooter(footer);
        }
        refundRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The outer class name is needed because an unqualified onRefresh here would call
                // this listener method itself and recurse.
                BaseRefreshESportsActivity.this.onRefresh();
            }
        });
        refundRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                BaseRefreshESportsActivity.this.onLoadMore();
            }
        });
    }

    protected void finishRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishRefresh();
        }
    }

    protected void finishLoadMore() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishLoadMore();
        }
    }


    /**
     * The response's own page number, not the field, decides whether rows are cleared or appended.
     * Page 1 of 3 with 20 items clears the adapter, adds 20 rows and enables load-more because 1 <
     * 3. Page 3 of 3 increments pageNum, appends rows and disables load-more because 3 < 3 is
     * false.
     */
    protected <T> void onLoadSuccess(PageResponse<T> data, BaseQuickAdapter<T, BaseViewHolder> mAdapter) {
        finishRefresh();
        finishLoadMore();
        hidePageLoading();
        hideDialogLoading();
        // A null response or adapter shows the empty page after the gestures and loaders are
        // stopped, and leaves any existing rows in place.
        if (data == null || mAdapter == null) {
            showPageEmpty();
            return;
        }
        int pageNum = data.getPageNum();
        if (pageNum == 1) {
            // Cleared and notified before addData so that a page-1 reload does not keep the old
            // rows.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        } else {
            this.pageNum++;
        }
        if (data.getList() != null) {
            mAdapter.addData(data.getList());
        }
        // Checked after the rows are added, so an empty first page or a null list on an empty
        // adapter shows the empty page.
        if (mAdapter.getData().isEmpty()) {
            showPageEmpty();
        }
        setLoadMoreEnabled(data.getPageNum() < data.getTotalPage());
    }


    protected <T> void onLoadError(String msg, BaseQuickAdapter<T, BaseViewHolder> mAdapter) {
        finishRefresh();
        finishLoadMore();
        hidePageLoading();
        hideDialogLoading();

        // The page error shows and rows are cleared only when getPageStart is 1; for later pages,
        // the gestures stop and the loaded rows stay.
        if (getPageStart() == 1) {
            showPageError(msg);
            if (null != mAdapter) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
