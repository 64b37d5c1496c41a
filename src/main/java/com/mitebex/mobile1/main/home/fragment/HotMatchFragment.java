/*
 * Shows a two-column grid of hot matches. loadHotMatches requests a HotMatchResponse,
 * bindHotMatches flattens it into HotMatchDataItem rows, and the adapter built in initView renders
 * those rows from the shared items list. A load can start from initData, onRetry, the
 * placeholder's retry button or pull-to-refresh. Each request outcome stops the refresh animation
 * and sets the placeholder to empty, error or hidden. Section header links post a sport tab number
 * on the event bus, while a row tap opens a live room or a match detail page.
 */
package com.mitebex.mobile1.main.home.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.live.data.entity.HotMatchEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.MatchLiveEntity;
import com.mitebex.mobile1.baselib.data.live.data.entity.RecommendInfo;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.mitebex.mobile1.baselib.data.live.data.itemdata.JumpLinkItem;
import com.mitebex.mobile1.baselib.data.live.data.response.HotMatchResponse;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.ui.adapter.HotMatchItemQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HotMatchFragment extends BaseLiveFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private LiveHttpApi httpApi = new LiveHttpApi();

    private HotMatchItemQuickAdapter adapter;

    /**
     * Backing list shared by the adapter and the span lookup; bindHotMatches refills it in place
     * so both keep reading the same object.
     */
    private List<HotMatchDataItem> items = new ArrayList<>();

    @Override
    public void onRetry() {
        super.onRetry();
        // Shows the loading page before the request, and the callback then settles the placeholder
        // state.
        showPageLoading();
        loadHotMatches();
    }

    /**
     * A null response only empties the adapter and returns. Otherwise rows are built in section
     * order (recommendations, live matches, football, basketball, tennis, baseball), and a section
     * is skipped when its list is null or empty.
     */
    public void bindHotMatches(HotMatchResponse response) {
        if (response == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }
        // This local list shadows the field; rows are collected here first and copied into
        // this.items only after every section is built.
        List<HotMatchDataItem> items = new ArrayList<>();
        //推荐列表
        if (response.recommendInfoList != null && response.recommendInfoList.size() > 0) {
            //头部
            items.add(new HotMatchDataItem(1,
                    2,
                    response.recommendInfoList));
        }
        //比赛直播

        if (response.matchLiveList != null && response.matchLiveList.size() > 0) {
            //头部
            items.add(new HotMatchDataItem(2,
                    2,
                    JumpLinkItem.createMatchLiveJump(new MyOnClickListener(1))));
            //内容
            int groupId = items.size();
            // groupId is the list size just after the header was added, which is the index the
            // first content row will take. With no recommendations the header sits at 0 and
            // groupId is 1; with a recommendation row before it, the header sits at 1 and groupId
            // is 2.
            for (MatchLiveEntity entity : response.matchLiveList) {
                items.add(new HotMatchDataItem(groupId,
                        3,
                        1, entity));
            }
        }

        //足球

        if (response.footballMatch != null && response.footballMatch.size() > 0) {
            //头部
            items.add(new HotMatchDataItem(2,
                    2,
                    JumpLinkItem.createFootballMatchJump(new MyOnClickListener(2))));
            // Uses the same header-then-rows scheme as the live section, and each sport header
            // gets its own MyOnClickListener tab number: 2 here for football, then 3, 4 and 5 for
            // the sports below.
            int groupId = items.size();
            for (HotMatchEntity entity : response.footballMatch) {
                //内容
                items.add(new HotMatchDataItem(groupId,
                        4,
                        1, entity));
            }
        }
        //篮球

        if (response.basketballMatch != null && response.basketballMatch.size() > 0) {
            //头部
            items.add(new HotMatchDataItem(2,
                    2,
                    JumpLinkItem.createBasketballMatchJump(new MyOnClickListener(3))));
            int groupId = items.size();
            for (HotMatchEntity entity : response.basketballMatch) {
                //内容
                items.add(new HotMatchDataItem(groupId,
                        4,
                        1, entity));
            }
        }
        //网球

        if (response.tennisMatch != null && response.tennisMatch.size() > 0) {
            //头部
            items.add(new HotMatchDataItem(2,
                    2,
                    JumpLinkItem.createTennisMatchJump(new MyOnClickListener(4))));
            int groupId = items.size();
            for (HotMatchEntity entity : response.tennisMatch) {
                //内容
                items.add(new HotMatchDataItem(groupId,
                        4,
                        1, entity));
            }
        }
        //棒球
        if (response.baseballMatch != null && response.baseballMatch.size() > 0) {
            //头部
            items.add(new HotMatchDataItem(2,
                    2,
                    JumpLinkItem.createBaseballMatchJump(new MyOnClickListener(5))));
            int groupId = items.size();
            for (HotMatchEntity entity : response.baseballMatch) {
                //内容
                items.add(new HotMatchDataItem(groupId,
                        4,
                        1, entity));
            }
        }
        // Clear and addAll keep the list object that was handed to the adapter and is read by the
        // span lookup; notifyDataSetChanged then redraws every row.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Pull-to-refresh reloads without showing the loading page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHotMatches();
            }
        });
        // Only pull-down refresh is used, because bindHotMatches always replaces the whole list
        // and there is no paging.
        refreshLayout.setEnableLoadMore(false);
        // The error placeholder's retry goes through initData, which shows the loading page and
        // reloads.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotMatchFragment.this.initData();
            }
        });
    }

    public void loadHotMatches() {
        // The request handle is registered through addDisposable, and the callback is built with
        // the hosting activity.
        addDisposable(httpApi.getHotMatches(new LifecycleCallback<HotMatchResponse>(getActivity()) {
            @Override
            public void onSuccess(HotMatchResponse response) {
                // Both outcomes stop the refresh animation and the loading page first, whichever
                // path started the load.
                refreshLayout.finishRefresh();
                hidePageLoading();
                // A null body is shown as an empty page, not an error, so bindHotMatches is only
                // reached with a non-null response here.
                if (response != null) {
                    bindHotMatches(response);
                    placeholderView.hide();
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String errData) {
                refreshLayout.finishRefresh();
                hidePageLoading();
                // A failure empties the grid before showing a placeholder, so rows from an earlier
                // load are not left under it.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                // A failure that still carries code 200 shows the empty page; any other code shows
                // the error page with errData.
                if (code == 200) {
                    showPageEmpty("");
                } else {
                    showPageError(errData);
                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.b_f;
    }

    @Override
    protected void initData() {
        super.initData();
        // Entry point for the first load and for the error placeholder's retry button.
        showPageLoading();
        loadHotMatches();
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        // The adapter is given the items field list, which bindHotMatches later refills.
        adapter = new HotMatchItemQuickAdapter(getContext(), items);
        // The grid has two spans per row, and each row's width comes from the span lookup below.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Span width is read from the row itself, so a row can take one column or both.
                return items.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);
        //条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 and negative positions are ignored, so the first row never opens
                // anything.
                if (position <= 0) {
                    return;
                }
                // Only taps on the itemLayout view act, and the row's data type picks the target.
                if (view.getId() == R.id.itemLayout) {
                    HotMatchDataItem item = (HotMatchDataItem) adapter.getItem(position);
                    if (item != null && item.getData() instanceof MatchLiveEntity) {
                        MatchLiveEntity entity = (MatchLiveEntity) item.getData();
                        // A live row opens the anchor's live room by anchor id.
                        LiveParams liveParams = new LiveParams(entity.getAnchorId());
                        LiveLauncher.launch(getActivity(), liveParams);
                    } else if (item != null && item.getData() instanceof HotMatchEntity) {
                        HotMatchEntity entity = (HotMatchEntity) item.getData();
                        // A match row opens the detail page; getSportId must be a decimal integer
                        // string, or parseInt throws NumberFormatException.
                        openMatchDetail(entity.getMatchId(), Integer.parseInt(entity.getSportId()));
                    }
                }
            }
        });
    }

    class MyPagerAdapter extends PagerAdapter {

        private List<View> views;
        private List<String> titles;

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Header link handler that posts its tab number on the KEY_LiveMainEvent channel: 1 for live,
     * 2 football, 3 basketball, 4 tennis and 5 baseball, as assigned in bindHotMatches.
     */
    class MyOnClickListener implements View.OnClickListener {

        private int tabType;

        public MyOnClickListener(int tabType) {
            this.tabType = tabType;
        }

        @Override
        public void onClick(View v) {
            LiveEventBus.get("KEY_LiveMainEvent").post(tabType);
        }
    }
}
