/*
 * Shows a circle's posts in a refreshable list and keeps them in step with the host activity
 * through the event bus. The starting CircleSortBean comes from the arguments. Sort events
 * overwrite it and reload page one through CircleVM, and onRefreshResult and onLoadMoreResult
 * render CircleVM's refreshData and loadMoreData results. Every post is given view type 2 before
 * it reaches the adapter. Other bus events insert an author reply at the top, switch load-more
 * with the app bar state, and scroll to the top and refresh when the tab is clicked again.
 */
package com.mitebex.mobile1.circle.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.circle.model.entity.CircleSortBean;
import com.mitebex.mobile1.circle.model.entity.Constants;
import com.mitebex.mobile1.circle.model.presenter.CircleVM;
import com.mitebex.mobile1.circle.ui.widget.AppBarStateChangeListener;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.baserx.OnRxMainListener;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.ui.community.CommunityHotAdapter;
import com.mitebex.mobile1.information.ui.community.view.CommunityBaseFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子帖子列表
 *  有下拉刷新和加载更多
 */
public class CircleDetailFragment extends CommunityBaseFragment {

    /**
     * 是否为首次加载
     */
    private boolean firstLoad = true;

    //指定圈子加载布局的VM -----------
    private CircleVM circleVm;

    /**
     * 指定圈子加载布局的传参  ------
     */
    private CircleSortBean sortBean = new CircleSortBean(-1, Constants.Sort.RESP, Constants.Sort.RESP);

    /**
     * 回帖后新增回帖消息
     */
    private void onAuthorReplyAdded(CommunityPost communityPost) {

        // Skips events that carry no post or that arrive before the adapter exists.
        if (communityPost == null || adapter == null) {
            return;
        }

        // The result of clone, delivered to onMainThread, is what gets inserted; the posted object
        // itself is never added.
        CommunityPost.clone(communityPost, new OnRxMainListener<CommunityPost>() {
            @Override
            public void onMainThread(@Nullable CommunityPost result) {
                if (result != null) {
                    result.setItemViewType(2);
                    int searchPosition = -1;
                    // If the list has rows, the reply is inserted at position 0. If it is empty,
                    // the page loading view is hidden first and the reply is appended, so that
                    // single row becomes visible.
                    if (adapter.getData() == null || adapter.getData().size() <= 0) {
                        searchPosition = -1;
                    } else {
                        searchPosition = 0;
                    }
                    if (searchPosition > -1) {
                        adapter.addData(searchPosition, result);
                        adapter.notifyDataSetChanged();
                    } else {
                        hidePageLoading();
                        adapter.addData(result);
                    }
                }
            }
        });
    }

    /**
     * Copies all three values into the existing bean, so later loadPosts calls keep the newest
     * filter, then reloads from page one.
     */
    private void onSortChanged(CircleSortBean sort) {
        sortBean.setCircleId(sort.getCircleId());
        sortBean.setRecommendStatus(sort.getRecommendStatus());
        sortBean.setSort(sort.getSort());
        loadPosts();
    }

    private void onAppBarStateChanged(AppBarStateChangeListener.State appBarState) {
        // Load-more stays on only while the header is fully expanded; COLLAPSED and any other
        // posted state turn it off.
        if (appBarState == AppBarStateChangeListener.State.EXPANDED) {
            setLoadMoreEnabled(true);
        } else {
            setLoadMoreEnabled(false);
        }
    }

    /**
     * The bean travels as a Serializable argument, so it stays with the fragment and is read back
     * in initData.
     */
    public static CircleDetailFragment newInstance(CircleSortBean bean) {
        CircleDetailFragment fragment = new CircleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("circleSortBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 每一次刷新请求加载第一页数据
     */
    @Override
    public void loadPosts() {

        // The parameters are pushed into the view model before each refresh, because CircleVM
        // keeps them between loads. The cache is always bypassed.
        circleVm.setLoadParams(sortBean);
        circleVm.setFromCache(false);
        circleVm.refresh();

        if (firstLoad) {
            firstLoad = false;
        }
    }

    private void onRefreshResult(LiveDataResult result) {

        // The loading indicators stop even when the result is null.
        hideLoadingAndStop();
        if (result == null) {
            return;
        }

        if (result.isSuccessed()) {

            List<CommunityPost> dataList = (List<CommunityPost>) result.getData();

            circleVm.ifShowCircleJc(dataList);
            int size = dataList.size();
            // Every post gets view type 2, the same value that inserted author replies receive.
            for (int i = 0; i < size; i++) {
                dataList.get(i).setItemViewType(2);
            }
            adapter.replaceData(dataList);

            // An empty result disables refresh; for example, a successful page with 0 posts turns
            // pull-to-refresh off and shows the empty page.
            boolean refreshEnable = adapter.getData() != null && adapter.getData().size() > 0;
            setRefreshEnabled(refreshEnable);

            if (!refreshEnable) {
                showPageEmpty();
            }
        } else {

            int errorCode = result.getErrorCode();
            // Integer.MIN_VALUE is handled like an empty result: the list is cleared, refresh is
            // disabled and the empty page is shown.
            if (errorCode == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setRefreshEnabled(false);
                showPageEmpty();
            } else {
                // For other errors, the list is cleared and shown empty while the network is
                // available; the error page with the message appears only when there is no
                // network.
                if (NetWorkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    adapter.setNewData(new ArrayList<>());
                    setRefreshEnabled(false);
                    showPageEmpty();
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    private void onLoadMoreResult(LiveDataResult result) {

        hideLoadingAndStop();
        if (result == null) {
            return;
        }

        if (result.isSuccessed()) {

            List<CommunityPost> dataList = (List<CommunityPost>) result.getData();
            // A null or empty page changes nothing, so the list keeps its current rows.
            if (dataList != null && dataList.size() > 0) {


                circleVm.ifShowCircleJc(dataList);
                int size = dataList.size();
                for (int i = 0; i < size; i++) {
                    dataList.get(i).setItemViewType(2);
                }

                if (adapter.getData() == null) {
                    adapter.replaceData(dataList);
                } else {
                    // Appends to the adapter's own list in place, then redraws every row rather
                    // than notifying only the new range.
                    adapter.getData().addAll(dataList);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {

            int errorCode = result.getErrorCode();
            // Integer.MAX_VALUE ends load-more; other errors are ignored here.
            if (errorCode == Integer.MAX_VALUE) {
                finishLoadMore();
            }
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Set before super.initData so the base setup sees the bean passed in.
            sortBean = (CircleSortBean) bundle.getSerializable("circleSortBean");
        }
        super.initData();
    }

    @Override
    protected void initVM() {

        // bindExtraEvents, loadPosts and refreshTopics all use circleVm, so initVM must run before
        // them.
        super.initVM();

        //创建当前指定 圈子类型 的vm
        circleVm = getViewModel(CircleVM.class);
    }

    @Override
    public CommunityHotAdapter createAdapter() {
        // The adapter starts empty; rows arrive through replaceData, addData or addAll.
        return new CommunityHotAdapter(new ArrayList<>());
    }

    /**
     * 绑定LiveDataBus的事件
     */
    @Override
    protected void bindLiveEvents() {

        //父类的bus
        super.bindLiveEvents();

        LiveEventBus.get("key_author_replay_tie", CommunityPost.class).observe(this, this::onAuthorReplyAdded);
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class).observe(this, this::onSortChanged);
        LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", AppBarStateChangeListener.State.class).observe(this, this::onAppBarStateChanged);
        LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Ignores clicks while the fragment is not resumed or before the list
                        // exists. The try block catches a failing scroll or refresh and only
                        // prints its stack trace.
                        if (resumed == false || recyclerView == null) {
                            return;
                        }
                        try {
                            recyclerView.scrollToPosition(0);
                            refreshLayout.autoRefresh();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void bindExtraEvents() {
        // Refresh results and load-more results arrive on separate streams, and each stream has
        // its own handler.
        circleVm.refreshData.observe(this, this::onRefreshResult);
        circleVm.loadMoreData.observe(this, this::onLoadMoreResult);
    }

    @Override
    public void refreshTopics() {
        // Asks for the next page through loadMore, with the cache turned off.
        circleVm.setFromCache(false);
        circleVm.loadMore();
    }
}
