/*
 * Shows a plain news list for one tab or category, with pull-to-refresh and paging. loadData and
 * loadMore build an InfoListParam from the fragment's fields, then trigger InfoNewsListVM. Refresh
 * results replace the adapter's rows and load-more results are appended to them, both through
 * LiveData that bindListeners observes. There are no header blocks, event-bus handlers or publish
 * button.
 */
package com.mitebex.mobile1.information.ui.home.view;

import android.os.Bundle;

import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.ui.home.adapter.InfoNewsListAdapter;
import com.mitebex.mobile1.information.ui.home.bean.InfoListParam;
import com.mitebex.mobile1.information.ui.home.vm.InfoNewsListVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 */
public class InfoNewsListFragment extends BaseInfoListFragment {

    /**
     * Example: the first refreshParams call sends true and sets this field to false, so every
     * later fetch goes to the network.
     */
    private boolean fromCache = true;

    private InfoNewsListVM viewModel;

    /**
     * An empty success shows the empty page straight away, with no has-more check, and leaves old
     * rows in the adapter. A success with items stores the first item's id as the next request
     * cursor.
     */
    private void handleRefreshResult(LiveDataResult result) {
        onLoadFinished();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> newsList = (List<InfoNews>) result.getData();
            int size = 0;
            boolean hasNews = false;
            if (newsList != null) {
                size = newsList.size();
                if (size > 0) {
                    hasNews = true;
                    defaultText = newsList.get(0).getId();
                    adapter.setNewData(assignShadowTypes(newsList));
                }
            }
            setRefreshEnabled(hasNews);

            if (!hasNews) {
                showPageEmpty(getString(R.string.info_no_data));
            }
        } else {
            // Integer.MIN_VALUE, or any failure while the network is up, clears the list and shows
            // the empty page. Only an offline failure shows the error page.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setRefreshEnabled(false);
                showPageEmpty(getString(R.string.info_no_data));
            } else {
                if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setRefreshEnabled(false);
                    showPageEmpty(getString(R.string.info_no_data));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    /**
     * Non-empty pages are appended and the list redrawn. A failure with Integer.MAX_VALUE stops
     * further paging, and other failures are ignored.
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        onLoadFinished();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> newsList = (List<InfoNews>) result.getData();
            if (newsList != null && newsList.size() > 0) {
                List<InfoNews> tempNews = assignShadowTypes(newsList);
                if (adapter.getData() == null) {
                    adapter.setNewData(tempNews);
                } else {
                    adapter.getData().addAll(tempNews);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                finishLoadMore();
            }
        }
    }


    /**
     * 创建对应的列表界面
     */
    public static InfoNewsListFragment newInstance(String tabId, int labelType, String categoryId, String mediaType, String sportType) {
        InfoNewsListFragment fragment = new InfoNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LABELTYPE", labelType);
        bundle.putString("TAB_ID", tabId);
        bundle.putString("CATEGORYID", categoryId);
        bundle.putString("MEDIATYPE", mediaType);

        bundle.putString("SPORTTYPE", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 赋值给ViewModel
     */
    private void refreshParams() {
        // defaultText is sent so the request carries the current first item's id.
        InfoListParam listParam =
                new InfoListParam(
                        tabId,
                        categoryId,
                        sportType,
                        defaultText,
                        mediaType);
        viewModel.setListParam(listParam);
        viewModel.setFromCache(fromCache);
        if (fromCache) {
            fromCache = false;
        }
    }


    @Override
    public InfoNewsListAdapter createAdapter() {
        return new InfoNewsListAdapter(new ArrayList<>(), labelType);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(InfoNewsListVM.class);
    }


    @Override
    public void bindListeners() {
        viewModel.refreshData.observe(this, this::handleRefreshResult);
        viewModel.loadMoreData.observe(this, this::handleLoadMoreResult);
    }

    @Override
    public void loadMore() {
        refreshParams();
        viewModel.loadMore();
    }

    @Override
    public void loadData() {
        refreshParams();
        viewModel.refresh();
    }

}
