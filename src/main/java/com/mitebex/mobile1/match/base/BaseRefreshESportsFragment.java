/*
 * Base for fragments whose list sits in a SmartRefreshLayout returned by the subclass. It forwards
 * pull-to-refresh and load-more gestures to the overridable onRefresh and onLoadMore hooks, keeps
 * a page counter that starts at 1, and turns a paged response or an error into adapter changes and
 * empty or error pages. Subclasses call initRefreshLayout once the layout exists, then pass each
 * result to bindPageData or showLoadError. Both of those first stop the refresh and load-more
 * animations and hide the loading indicators.
 */
package com.mitebex.mobile1.match.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.PageResponse;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.widget.DividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 带刷新框架页的基类
 */

public abstract class BaseRefreshESportsFragment extends BaseESportsFragment {

    // 页码数
    protected int page = 1;

    // 设置请求数据完成后可以加载更多
    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableLoadMore(enable);
        }
    }

    // 设置是否可以下拉刷新
    @Override
    public void setRefreshEnabled(boolean enable) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnableRefresh(enable);
        }
    }

    // 结束上拉状态
    @Override
    public void finishLoadMore() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishLoadMore();
        }
    }

    // 结束下拉状态
    @Override
    public void finishRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().finishRefresh();
        }
    }

    protected int getPage() {
        return page;
    }

    // 获取分隔线对象
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Builds a new decoration on every call, using one 4dp size converted to pixels, with
        // dividers turned on before the first item, between items and after the last.
        return new DividerItemDecoration(0, DisplayUtil.dipToPx(4.0F), 0, 0, 0).setShowFirstDivider(true).setShowLastDivider(true).setShowInnerDivider(true);
    }

    @Override
    protected RefreshFooter createRefreshFooter() {
        // Returning null keeps the footer the layout already has, because initRefreshLayout only
        // installs a non-null footer.
        return null;
    }

    @Override
    protected void onLoadMore() {

    }


    @Override
    protected void onRefresh() {

    }

    // 计算下一个页码数，不改变当前页码
    protected int getNextPage() {
        // For example, page 3 gives 4; the field itself only moves forward in bindPageData.
        return page + 1;
    }

    // 重置页码数为默认值
    protected int resetPage() {
        page = 1;
        return page;
    }

    // 获取刷新视图
    protected abstract SmartRefreshLayout getRefreshLayout();

    // 初始化刷新控件
    protected void initRefreshLayout() {
        // Call this after the layout view exists; with no layout nothing is wired, and the
        // gestures never reach onRefresh or onLoadMore.
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if(refreshLayout == null) return ;

        // 刷新头部和尾部
        RefreshHeader refreshHeader = createRefreshHeader();
        if (refreshHeader != null) {
            refreshLayout.setRefreshHeader(refreshHeader);
        }
        RefreshFooter refreshFooter = createRefreshFooter();
        if (refreshFooter != null) {
            refreshLayout.setRefreshFooter(refreshFooter);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Qualified so it reaches the fragment's no-argument hook; an unqualified name
                // would resolve to this listener's own onRefresh.
                BaseRefreshESportsFragment.this.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                BaseRefreshESportsFragment.this.onLoadMore();
            }
        });
    }

    // 显示请求错误
    protected <T> void showLoadError(String error, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        finishRefresh();
        finishLoadMore();
        hidePageLoading();
        hideDialogLoading();
        // A failed later page keeps the rows already shown; only on page 1 is the error page shown
        // and the list emptied.
        if (getPage() != 1 ) return ;
        showPageError(error);
        if (adapter == null) return;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    // 绑定数据条目到适配器中
    protected <T> void bindPageData(PageResponse<T> dataInfo, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        finishRefresh();
        finishLoadMore();
        hidePageLoading();
        hideDialogLoading();
        // A null response or adapter shows the empty page and leaves the load-more setting as it
        // was.
        if (dataInfo == null || adapter == null) {
            showPageEmpty();
            return;
        }
        // The response's pageNum decides: 1 replaces the list, and anything else appends and moves
        // the counter on, so page 1 with pageNum 2 becomes 2.
        if (dataInfo.getPageNum() == 1) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else page++;
        if (dataInfo.getList() != null) adapter.addData(dataInfo.getList());
        if (adapter.getData().isEmpty()) {
            showPageEmpty();
        }
        // Load-more stays on while pages remain; pageNum 2 of 3 turns it on, and 3 of 3 turns it
        // off.
        setLoadMoreEnabled(dataInfo.getPageNum() < dataInfo.getTotalPage());
    }

}
