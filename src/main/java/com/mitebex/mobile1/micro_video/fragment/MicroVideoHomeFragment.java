/*
 * Shows micro videos in a two-column staggered grid fed by MicroVideoHomeVM. initView builds the
 * grid and adapter and hands the RecyclerView to the view model. initData and pull-to-refresh call
 * the view model's refresh, and load-more calls its loadMore. bindEvent observes two LiveData
 * streams. A refresh result replaces the whole list and picks content, an empty page or an error
 * page, while a load-more result appends items or marks the end. initView and bindEvent use
 * viewModel, so initVM must have run first.
 */
package com.mitebex.mobile1.micro_video.fragment;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.micro_video.adapter.MicroVideoHomeAapter;
import com.mitebex.mobile1.micro_video.bean.MicroVideo;
import com.mitebex.mobile1.micro_video.presenter.MicroVideoHomeVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯页的“微视频”频道：两列瀑布流，下拉刷新、上拉加载下一页。
 */
public class MicroVideoHomeFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private MicroVideoHomeAapter adapter;
    private MicroVideoHomeVM viewModel;

    public static MicroVideoHomeFragment newInstance() {
        return new MicroVideoHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_micro_video_home;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MicroVideoHomeVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholderView = findView(R.id.placeholder);

        // Two vertical columns; item heights may differ, so the columns fill unevenly.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Starts with an empty list, and the refresh observer fills it through setNewData.
        adapter = new MicroVideoHomeAapter(new ArrayList<>(), mContext);
        recyclerView.setAdapter(adapter);
        // 翻页请求要带上已加载视频的 id，VM 从列表的 adapter 里取
        viewModel.setRecyclerView(recyclerView);

        initRefreshLayout();
        // Load-more starts on, and each refresh result then switches it on or off depending on
        // whether the list has content.
        setRefreshEnabled(true);
        setLoadMoreEnabled(true);
    }

    @Override
    protected void initData() {
        // Only the first load covers the page with the loader; pull-to-refresh relies on the
        // refresh header instead, and the refresh observer hides the loader either way.
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void bindEvent() {
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> result) {
                hidePageLoading();
                // Runs before the null check so the refresh header stops spinning even when no
                // result arrives.
                finishRefresh();
                if (result == null) {
                    return;
                }
                // Clears a no-more-data footer left by earlier paging, so load-more works again
                // after a refresh.
                refreshLayout.resetNoMoreData();
                // Only a successful, non-null, non-empty list counts as content; anything else
                // empties the adapter and blocks load-more.
                if (result.isSuccessed() && result.getData() != null && !result.getData().isEmpty()) {
                    adapter.setNewData(result.getData());
                    setLoadMoreEnabled(true);
                } else {
                    adapter.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    // A success with no items, or the CODE_EMPTY error, shows the empty page; any
                    // other error code shows the error page with the server message.
                    if (result.isSuccessed() || result.getErrorCode() == LoadMoreVM.CODE_EMPTY) {
                        showPageEmpty();
                    } else {
                        showPageError(result.getErrorMsg());
                    }
                }
            }
        });
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> result) {
                // Stops the footer animation before the null check, for the same reason as
                // finishRefresh above.
                finishLoadMore();
                if (result == null) {
                    return;
                }
                if (result.isSuccessed() && result.getData() != null) {
                    adapter.addData(result.getData());
                } else if (result.getErrorCode() == LoadMoreVM.CODE_NO_MORE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }
}
