/*
 * Fragment counterpart of the list base activity. It binds the placeholder, refresh layout and
 * RecyclerView from its own layout, with pull-to-refresh on and load-more off at first. initData
 * shows the page loader and calls loadData; refresh calls loadData and load-more calls
 * loadMoreData. Subclasses supply the adapter, loading and click handling, and bindListeners wires
 * retry and item clicks onto that adapter.
 */
package com.mitebex.mobile1.match.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.match.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseRecyclerViewFragment extends BaseRefreshESportsFragment {

    protected PlaceholderView placeholderView;
    protected LinearLayout rootLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.k_4;
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void initView() {
        rootLayout = findView(R.id.llRoot);
        recyclerView = findView(R.id.rv_item_contents);
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smartRefreshLayout);
        // refreshLayout must be assigned before this call, since initRefreshLayout reaches it
        // through getRefreshLayout.
        initRefreshLayout();
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
        recyclerView.setLayoutManager(createLayoutManager());
        // Kept in a field because bindListeners dereferences adapter and placeholderView, so
        // initView must have run before it.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    @Override
    protected void bindListeners() {
        placeholderView.setPageErrorRetryListener(view -> onRetry());

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }


    @Override
    protected void onRefresh() {
        loadData();
    }

    @Override
    protected void onLoadMore() {
        loadMoreData();
    }


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void onRetry();

    protected abstract void loadData();

    protected abstract void loadMoreData();

    protected abstract BaseQuickAdapter createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }
}
