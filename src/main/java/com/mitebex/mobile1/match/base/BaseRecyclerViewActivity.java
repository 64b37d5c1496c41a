/*
 * Base list activity that binds a title bar, placeholder, refresh layout and RecyclerView from one
 * layout and leaves data loading, clicks and the adapter to subclasses. initView finds the views
 * and wires the refresh layout with pull-to-refresh off and load-more on, then installs the layout
 * manager and adapter. initData shows the page loader and calls loadData; a pull refresh calls
 * loadData and load-more calls onLoadMoreData.
 */
package com.mitebex.mobile1.match.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.match.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * describe: Activity基类 带有列表
 */
public abstract class BaseRecyclerViewActivity extends BaseRefreshESportsActivity {

    protected PlaceholderView placeholderView;
    protected LinearLayout rootLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected SmartRefreshLayout refreshLayout;
    protected CommonTitleBar titleBar;
    /**
     * Never changed and returned by getPageStart, so the parent's onLoadError treats every failure
     * here as a first-page failure and shows the page error.
     */
    private int pageStart = 1;

    @Override
    public int getLayoutId() {
        return R.layout.k_7;
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void initView() {
        // titleBar is used at once, so the layout must contain this id or initView throws.
        titleBar = findView(R.id.title_view);
        titleBar.setCenterTitle(getTitleText());
        rootLayout = findView(R.id.llRoot);
        recyclerView = findView(R.id.rv_item_contents);
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smartRefreshLayout);
        // Runs after refreshLayout is assigned, because initRefreshLayout and the enable setters
        // read it through getRefreshLayout and skip their work when it is null.
        initRefreshLayout();
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);
        recyclerView.setLayoutManager(createLayoutManager());
        // The adapter is stored here because bindListeners later dereferences adapter, titleBar
        // and placeholderView.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void finishActivity() {
        getSelf().finish();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindListeners() {
        titleBar.setListener((view, action, extra) -> {
            // Only action code 2 from the title bar finishes the activity; other codes are
            // ignored.
            if (action == 2) {
                finishActivity();
            }
        });

        placeholderView.setPageErrorRetryListener(view -> onRetry());

        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    public void onBackPressed() {
        // finish is requested before the default back handling runs.
        finishActivity();
        super.onBackPressed();
    }

    @Override
    protected void onRefresh() {
        loadData();
    }

    @Override
    protected void onLoadMore() {
        onLoadMoreData();
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected int getPageStart() {
        return pageStart;
    }

    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void onRetry();

    protected abstract String getTitleText();

    protected abstract void loadData();

    protected abstract void onLoadMoreData();

    protected abstract BaseQuickAdapter createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getBaseContext());
    }
}
