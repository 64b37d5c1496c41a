/*
 * Single-list fragment base that builds its whole view in code, so getLayoutId returns 0. The view
 * is a FrameLayout holding a SmartRefreshLayout that wraps a RecyclerView, with a PlaceholderView
 * laid over both. initView looks those views up by id, installs the subclass adapter with a
 * vertical linear layout manager and sends item and child clicks to two overridable handlers.
 * initData and the placeholder retry both show the loading state and call onRefresh, while a
 * pull-up goes to loadMoreData.
 */
package com.mitebex.mobile1.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.common.smartrefresh.CustomClassicsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 单列表页基类：刷新控件包着 RecyclerView，上面盖一层占位视图（加载中/空/错误）。
 * 子类给出 getAdapter、loadMoreData，下拉刷新写在 onRefresh；首屏在 initData 中走一次 onRefresh。
 */
public abstract class BaseRcvFragment extends BaseRefreshFragment {

    protected SmartRefreshLayout mRefreshLayout;

    protected RecyclerView recyclerView;

    protected PlaceholderView pageStateLayout;

    protected BaseQuickAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 视图在代码里搭建，id 与各列表布局一致：smartRefreshLayout、recyclerView、placeholder。
     */
    @Override
    public View viewBindRootView() {
        // requireContext throws when detached; onCreateView is only called while attached.
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);
        SmartRefreshLayout refreshLayout = new SmartRefreshLayout(context);
        refreshLayout.setId(R.id.smartRefreshLayout);
        refreshLayout.setRefreshFooter(new CustomClassicsFooter(context));
        RecyclerView list = new RecyclerView(context);
        list.setId(R.id.recyclerView);
        refreshLayout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(refreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        PlaceholderView placeholder = new PlaceholderView(context);
        placeholder.setId(R.id.placeholder);
        // The placeholder is added last, so it draws above the list inside the FrameLayout.
        root.addView(placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    protected void initView() {
        // These lookups find the ids set in viewBindRootView, because initView only runs after
        // that root became rootView.
        mRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        pageStateLayout = findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getAdapter is called once per view and must not return null, since its listeners are set
        // right away.
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> onListItemClick(adapter, view, position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onListItemChildClick(adapter, view, position));
        recyclerView.setAdapter(mAdapter);
        // Called after mRefreshLayout is assigned, because initRefreshLayout reads it through
        // getRefreshLayout.
        initRefreshLayout();
        // Retry from the placeholder repeats the first-load path: the loading overlay, then
        // onRefresh.
        pageStateLayout.setPageErrorRetryListener(v -> {
            showPageLoading();
            onRefresh();
        });
    }

    /**
     * 首屏数据。
     */
    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return pageStateLayout;
    }

    @Override
    protected void onLoadMore() {
        // Load-more goes to the subclass; pull-down refresh still goes through onRefresh.
        loadMoreData();
    }

    /**
     * 列表适配器，initView 中取一次。
     */
    protected abstract BaseQuickAdapter getAdapter();

    /**
     * 加载下一页。
     */
    protected abstract void loadMoreData();

    protected void onListItemClick(BaseQuickAdapter adapter, View view, int pos) {
    }

    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
    }
}
