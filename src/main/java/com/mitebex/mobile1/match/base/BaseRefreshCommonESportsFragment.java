/*
 * Base for list fragments that use the adapter.base BaseQuickAdapter package and their own refresh
 * layout. initView binds the refresh layout, placeholder, RecyclerView and root, and inserts an
 * optional subclass header view at the top of the root. Loading starts in initData, which shows
 * the page loader and calls onRefresh, and the placeholder's retry reruns initData. observeEvent
 * has an empty body here, so subclasses need not supply one.
 */
package com.mitebex.mobile1.match.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.utils.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * describe: 公共列表基类
 */
public abstract class BaseRefreshCommonESportsFragment extends BaseRefreshESportsFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private LinearLayout rootLayout;

    @Override
    protected void observeEvent() {
    }

    @Override
    protected void bindListeners() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying goes through initData, so the page loader is shown again before the
                // refresh starts.
                initData();
            }
        });
    }

    protected abstract BaseQuickAdapter createAdapter();

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_b;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        recyclerView = findView(R.id.rcv_recycler);
        rootLayout = findView(R.id.ll_refresh_root);
        initRefreshLayout();
        initRecyclerView();
        View headerView = createHeaderView();
        if (headerView != null) {
            addHeaderView(headerView);
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    protected View createHeaderView() {
        return null;
    }

    protected void addHeaderView(View headerView) {
        // rootLayout is null until initView has run, so an earlier call does nothing.
        if (headerView == null || rootLayout == null) {
            return;
        }
        // A view can have only one parent, and addView throws IllegalStateException otherwise;
        // index 0 puts the header above the other children of the root.
        ViewUtil.removeFromParent(headerView);
        rootLayout.addView(headerView, 0);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter given to setAdapter comes from a second createAdapter call and is not kept
        // in a field here. A null result leaves the RecyclerView without an adapter.
        if (createAdapter() != null) {
            recyclerView.setAdapter(createAdapter());
        }
    }
}
