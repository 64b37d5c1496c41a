/*
 * Video tab list driven by InfoVideoListVM. loadData and loadMore first push the tab's query into
 * the view model and then ask for a refresh or the next page. Two LiveData observers apply the
 * results to the adapter inherited from BaseInfoListFragment. initVM must run before
 * bindListeners, loadData and loadMore, because all three use viewModel.
 */
package com.mitebex.mobile1.information.ui.home.view;

import android.os.Bundle;

import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.ui.home.adapter.InfoNewsListAdapter;
import com.mitebex.mobile1.information.ui.home.bean.InfoListParam;
import com.mitebex.mobile1.information.ui.home.vm.InfoVideoListVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯的视频标签页：视频资讯列表，滑动停下时自动播放（BaseInfoListFragment）。
 */
public class InfoVideoListFragment extends BaseInfoListFragment {

    /**
     * 只有第一次请求取缓存。
     */
    private boolean fromCache = true;

    private InfoVideoListVM viewModel;

    /**
     * The arguments go into a Bundle so they survive the fragment being recreated. The label type
     * is fixed at 0.
     */
    public static InfoVideoListFragment newInstance(String tabId, String categoryId, String mediaType, String sportType) {
        InfoVideoListFragment fragment = new InfoVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LABELTYPE", 0);
        bundle.putString("TAB_ID", tabId);
        bundle.putString("CATEGORYID", categoryId);
        bundle.putString("MEDIATYPE", mediaType);
        bundle.putString("SPORTTYPE", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshParams() {
        // defaultText goes with every request; after a successful refresh with items, it holds the
        // id of the first news item.
        viewModel.setListParam(new InfoListParam(tabId, categoryId, sportType, defaultText, mediaType));
        // The flag is read before it is cleared, so only the very first request, whether a refresh
        // or a page, asks for cache.
        viewModel.setFromCache(fromCache);
        fromCache = false;
    }

    /**
     * 有数据时替换列表；没有数据或在线时出错显示空页，离线出错显示错误页。
     */
    @SuppressWarnings("unchecked")
    private void handleRefreshResult(LiveDataResult result) {
        // Called before the null check, so loading is finished even when the result is null.
        onLoadFinished();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> newsList = (List<InfoNews>) result.getData();
            boolean hasNews = newsList != null && !newsList.isEmpty();
            if (hasNews) {
                // Remembered here and sent with the next request through refreshParams.
                defaultText = newsList.get(0).getId();
                adapter.setNewData(assignShadowTypes(newsList));
            }
            // Refresh is enabled only when the page returned items.
            setRefreshEnabled(hasNews);
            if (!hasNews) {
                showPageEmpty(getString(R.string.info_no_data));
            }
        } else if (result.getErrorCode() == Integer.MIN_VALUE || NetWorkUtils.isNetworkAvailable(getContext())) {
            adapter.setNewData(new ArrayList<>());
            setRefreshEnabled(false);
            showPageEmpty(getString(R.string.info_no_data));
        } else {
            showPageError(result.getErrorMsg());
        }
    }

    /**
     * 追加一页；Integer.MAX_VALUE 表示没有更多。
     */
    @SuppressWarnings("unchecked")
    private void handleLoadMoreResult(LiveDataResult result) {
        // As in the refresh handler, loading is finished before the result is checked.
        onLoadFinished();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> newsList = (List<InfoNews>) result.getData();
            if (newsList != null && !newsList.isEmpty()) {
                adapter.addData(assignShadowTypes(newsList));
            }
        } else if (result.getErrorCode() == Integer.MAX_VALUE) {
            finishLoadMore();
        }
    }

    @Override
    public InfoNewsListAdapter createAdapter() {
        // Starts empty; labelType comes from the base class and is passed through to the adapter.
        return new InfoNewsListAdapter(new ArrayList<>(), labelType);
    }

    @Override
    protected void initVM() {
        // super.initVM runs first, so the base class is set up before this view model is fetched.
        super.initVM();
        viewModel = getViewModel(InfoVideoListVM.class);
    }

    @Override
    public void bindListeners() {
        // The observers are tied to this fragment's lifecycle, so results are delivered only while
        // it is active.
        viewModel.refreshData.observe(this, this::handleRefreshResult);
        viewModel.loadMoreData.observe(this, this::handleLoadMoreResult);
    }

    @Override
    public void loadMore() {
        // The query is pushed again before each page, so the page request carries the current
        // defaultText.
        refreshParams();
        viewModel.loadMore();
    }

    @Override
    public void loadData() {
        refreshParams();
        viewModel.refresh();
    }
}
