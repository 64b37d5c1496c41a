/*
 * Shows live-room results for a search keyword in a two-column grid and opens the tapped room. The
 * keyword comes from the fragment arguments in initVM or from setSearchKeyword. The view model
 * publishes results on refreshData, and handleResult either loads them into the adapter or
 * switches the page to its empty or error state.
 */
package com.mitebex.mobile1.main.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveSearchLive;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.utils.RecyclerViewLayoutManagerUtil;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.search.vm.LiveSearchResultLiveVM;
import com.mitebex.mobile1.main.ui.adapter.LiveSearchResultLiveAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchResultLiveFragment extends BaseRcvFragment {

    private LiveSearchResultLiveAdapter adapter = new LiveSearchResultLiveAdapter(new ArrayList<>());
    private LiveSearchResultLiveVM viewModel;

    /**
     * Same rules as the other search tabs: failure while online shows the empty page, and only
     * offline failures show the error message. A successful empty result clears the old rows.
     */
    private void handleResult(LiveDataResult result) {
        // Stops the refresh indicator before any check, so it also ends on a null result.
        finishRefresh();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<LiveSearchLive> list = (List<LiveSearchLive>) result.getData();
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<>());
                // Shows the same empty message string as the anchor tab.
                showPageEmpty("暂无相关主播");
            }
        } else {
            if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                adapter.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关主播");
            } else {
                adapter.setNewData(new ArrayList<>());
                showPageError(result.getErrorMsg());
            }
        }
    }

    public static LiveSearchResultLiveFragment newInstance(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        final LiveSearchResultLiveFragment fragment = new LiveSearchResultLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * Child views of a row have no action on this tab.
     */
    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter adapter, View view, int pos) {
        List<LiveSearchLive> data = ((LiveSearchResultLiveAdapter) adapter).getData();
        // Ignores taps at positions the current data no longer holds.
        if (data == null || pos >= data.size()) {
            return;
        }
        LiveSearchLive anchorInfo = data.get(pos);
        if (anchorInfo == null) {
            return;
        }
        // Always passes the same status string that the anchor tab sends for anchors whose isLive
        // is "1".
        LiveLauncher.launch(getActivity(), new LiveParams(anchorInfo.getAnchorId(),"聊天"));
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, result -> {
            handleResult(result);
        });
    }

    /**
     * Must run after initVM, which creates viewModel. It sets the keyword and reloads at once.
     */
    public void setSearchKeyword(String search) {
        viewModel.setKeyword(search);
        viewModel.refresh();
    }


    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchResultLiveVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewModel.setKeyword(bundle.getString("search"));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Pads the grid by dp_5 on the sides and dp_10 on top, with no bottom padding.
        LiveSearchResultLiveFragment.this.recyclerView.setPadding((int) getResources().getDimension(R.dimen.dp_5), (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_5), 0);
        // Lays the results out two per row.
        LiveSearchResultLiveFragment.this.recyclerView.setLayoutManager(RecyclerViewLayoutManagerUtil.createGridLayoutManager(getContext(), 2));
        pageStateLayout.setEmptyImage(R.drawable.q_0v);
        // Refresh and load more are turned off; new results arrive through setSearchKeyword.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}
