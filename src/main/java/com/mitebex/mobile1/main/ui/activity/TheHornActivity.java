/*
 * Lists horn items in a paged list with pull-to-refresh and user-triggered load-more, backed by
 * HornVM. initVM obtains the view model, initData shows the loading page and asks for the first
 * page, and the refresh and load-more gestures call refresh and loadMore. Results come back
 * through the refreshData and loadMoreData observers. These stop the loading page and refresh
 * animations, then replace or append the adapter's items and switch between the list, empty and
 * error pages. The placeholder's retry simply reruns initData.
 */
package com.mitebex.mobile1.main.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.TheHornItem;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.ui.adapter.TheHornAdapter;
import com.mitebex.mobile1.main.vm.HornVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/LIVE/TheHornActivity")
public class TheHornActivity extends BaseRefreshActivity {

    private RecyclerView recyclerView;
    private TheHornAdapter adapter;
    private CommonTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    /**
     * Assigned in initVM. initData and bindEvent dereference it, so initVM must have run before
     * either of them.
     */
    private HornVM viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.x_m;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.hornTitleBar);
        refreshLayout = findViewById(R.id.smart_horn_layout);
        placeholderView = findViewById(R.id.placeholder);

        recyclerView = findViewById(R.id.rv_the_horn);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TheHornAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        initRefreshLayout();
        setLoadMoreEnabled(true);
        setAutoLoadMore(false);
        setNoMoreDataText("暂无更多内容");
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(this::onRetry);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Only title bar action 2 closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });
        viewModel.refreshData.observe(this, result -> onRefreshResult(result));
        viewModel.loadMoreData.observe(this, result -> {
            // The loading page and both animations are stopped before the result is checked, so
            // they end even when the result is null.
            hidePageLoading();
            getRefreshLayout().finishLoadMore();
            getRefreshLayout().finishRefresh();

            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                // If the adapter has no list yet, the page becomes its data. Otherwise the items
                // are appended to the existing list and the whole list is redrawn.
                if (adapter.getData() == null) {
                    adapter.setNewData(result.getData());
                } else {
                    adapter.getData().addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }
            } else if (result.getErrorCode() == Integer.MAX_VALUE) {
                // An error code of Integer.MAX_VALUE shows the no-more-data footer. Other failures
                // just stop the animation and leave the list as it was.
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Retry repeats the first load, including showing the loading page again.
     */
    private void onRetry(View v) {
        initData();
    }

    private void onRefreshResult(LiveDataResult<List<TheHornItem>> result) {
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        // A refresh clears any earlier no-more-data state, so loading more can start again after
        // the end was reached.
        getRefreshLayout().resetNoMoreData();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<TheHornItem> dataList = adapter.getData();
            // An existing adapter list is cleared and refilled in place rather than replaced with
            // a new object.
            if (dataList != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }else{
                dataList = new ArrayList<>();
            }
            dataList.addAll(result.getData());
            if (!dataList.isEmpty()) {
                adapter.notifyDataSetChanged();
            }else{
                // A successful but empty result shows the empty page instead of an empty list.
                showPageEmpty("暂无数据");
            }
            // Load more stays on only when the refreshed list has items; for example, an empty
            // first page turns it off.
            getRefreshLayout().setEnableLoadMore((!dataList.isEmpty()));
        } else {
            // On failure the list is emptied and load more is turned off. Error code
            // Integer.MIN_VALUE is shown as the empty page, and any other code as the network
            // error page.
            adapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);
            if (result.getErrorCode() == Integer.MIN_VALUE){
                showPageEmpty("暂无数据");
            }else{
                showPageError("网络出小差，连接失败～");
            }
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(HornVM.class);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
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
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

}
