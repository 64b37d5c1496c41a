/*
 * Shows the matches the user follows for one sport, limited to a single chosen day. initData, a
 * date pick or a pull refresh asks FollowedVM for the day's list. The result arrives on
 * followedMatches, goes through onMatchListLoaded into loadMatchesAsync, and the rows are built
 * off the UI thread. The UI thread then keeps only the rows whose match time falls on
 * selectedDate, fills the adapter and posts attention events for other screens. Tapping the star
 * follows or unfollows a match, and the VM's reply is turned into a MatchCollectEvent. followedVM
 * must be assigned in initVM before initData or observeEvent run, since both use it.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.match.FollowedResultBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.utils.Utils;
import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.common.widget.FilterHeaderView;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.AttentionCountEvent;
import com.mitebex.mobile1.score.common.event.AttentionMatchsEvent;
import com.mitebex.mobile1.score.common.event.MatchCollectEvent;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.manager.ScoreDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.CollectionDataHandlerResult;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.FollowedVM;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListVM;
import com.mitebex.mobile1.score.utils.Constants;
import com.mitebex.mobile1.widget.DividerItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchCollectionListActivity extends BaseRefreshActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Static, so the match whose child view was clicked last stays reachable after this activity
     * instance is gone; it is set on every child click, not only star clicks.
     */
    static MatchScheduleScoreBean selectedMatch;

    /**
     * Draws 5dp bands in the bg_f8faff colour above the first row, between rows and below the last
     * row, so each card has a gap on both sides.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(AppUtils.getColor(R.color.bg_f8faff), DisplayUtil.dipToPx(5.0F), 0, 0, 0)
                .setShowFirstDivider(true)
                .setShowLastDivider(true)
                .setShowInnerDivider(true);
    }
    /**
     * Read from the SPORT_TYPE extra in getIntentData and 1 when absent. It picks the adapter, is
     * sent with every load request and is matched against the current match in the timer observer.
     */
    private int sportType;


    private CommonTitleBar titleBar;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    private SmartRefreshLayout refreshLayout;
    private FilterHeaderView filterHeaderView;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeholderView;
    private String selectedDate;

    protected ScoreListVM scoreListVM;
    /**
     * Passed to every adapter and to ScoreListUtil.getDateList, so the adapters and the date strip
     * use the same value.
     */
    private int pageSize = 4;
    /**
     * Number of days handed to ScoreListUtil.getDateList when the date strip is filled.
     */
    private int dayCount = 7;
    /**
     * Backing list handed to the adapter when it is created; it is returned through getItems.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    protected FollowedVM followedVM;
    protected LifecycleHandler lifecycleHandler;
    /**
     * Starts at construction time, not 0, so a timer event within the first 20 seconds is ignored
     * by shouldAutoRefresh.
     */
    protected long lastRefreshTime = System.currentTimeMillis();

    Observer<TimeToRefreshScoreDataEvent> timeToRefreshObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
            // The event is dropped when it is null, when auto refresh is not due, or when the
            // match in MatchHomeDataManager belongs to another sport, so a screen for one sport
            // does not reload on another sport's timer.
            if(timeToRefreshScoreDataEvent == null || !shouldAutoRefresh() || MatchHomeDataManager.getInstance().getCurrMatch().sportType != sportType){
                return;
            }
            // Stamped before the request, so the 20-second window counts from when the request is
            // sent, not from when the answer arrives.
            lastRefreshTime = System.currentTimeMillis();
            followedVM.loadMatches(sportType, getDataType(), -1, RefreshType.TIMER_LOADING);
        }
    };
    /**
     * Kept in fields so observeEvent registers the same instances with LiveEventBus.
     */
    private Observer<LogoutEvent> logoutObserver = event -> onLogoutEvent(event);
    private Observer<UserInfo> userLoginObserver = info -> onUserLogin(info);

    /**
     * After logout the followed list is reloaded without a loading page, so the screen reflects
     * the signed-out state.
     */
    private void onLogoutEvent(LogoutEvent event) {
        followedVM.loadMatches(sportType, getDataType(), -1, RefreshType.NO_LOADING);
    }

    private void onUserLogin(UserInfo info) {
        followedVM.loadMatches(sportType, getDataType(), -1, RefreshType.NO_LOADING);
    }

    /**
     * time is a day string in TimeUtils format, as delivered by the date picker.
     */
    private void onDateSelected(String time) {
        final Date selectedDate = TimeUtils.parseDate(time);
        // Formatting today and parsing it back drops the time of day, so the check below compares
        // whole days only.
        final Date curDate = TimeUtils.parseDate(TimeUtils.formatDate(new Date()));

        // 不允许选择今天之后的日期
        if (selectedDate.after(curDate)) {
            showToastMsgShort("当天没有任何比赛");
            return;
        }

        // Picking the day already shown does nothing, which avoids a redundant request.
        if (!getSelectedDate().equals(time)) {
            setSelectedDate(time);

            TimeUtils.getEndTime(selectedDate.getTime(), 5L);
            // Runs after setSelectedDate, because refreshMatches sends selectedDate to the VM.
            refreshMatches();
            filterHeaderView.selectDate(time);
        }
    }

    /**
     * A pull to refresh reloads the current day with PULL_LOADING. The spinner is stopped in the
     * followedMatches observer on both success and error.
     */
    @Override
    protected void onRefresh() {
        followedVM.loadMatchListByDate(sportType, getDataType(), -1, RefreshType.PULL_LOADING, selectedDate);
    }

    /**
     * Sport codes map to layouts: 1 football, 2 basketball, 3 baseball, 5 tennis. Any other code
     * falls back to the football adapter. sportType must already be read from the intent when this
     * is called from initView.
     */
    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter() {
        BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
        if (sportType == 1) {
            adapter = new ScoreFootballAdapter(pageSize, getItems(), getContext());
        } else if (sportType == 2) {
            adapter = new ScoreBasketballAdapter(pageSize, getItems());
        } else if (sportType == 5) {
            adapter = new ScoreTennisballAdapter(pageSize, getItems());
        } else if (sportType == 3) {
            adapter = new ScoreBaseballAdapter(pageSize, getItems());
        } else {
            adapter = new ScoreFootballAdapter(pageSize, getItems(), getContext());
        }
        return adapter;
    }

    /**
     * Auto refresh needs the stored KEY_MAIN_TBA_SELECTED value to be 0 and more than 20 seconds
     * since lastRefreshTime. Example: a last refresh at 100000 ms and a current time of 115000 ms
     * give 15000, which is not above 20000, so the call returns false; at 121000 ms it returns
     * true.
     */
    protected boolean shouldAutoRefresh(){
        if(SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0){
            return false;
        }

        return lastRefreshTime == 0 || System.currentTimeMillis() - lastRefreshTime > 20 * 1000;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    protected List<MultiItemEntity> getItems() {
        return items;
    }

    /**
     * Only rows holding a MatchScheduleScoreBean react; header or other row types are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final Object data = adapter.getItem(position);
        if (data instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean scheduleScoreBean = (MatchScheduleScoreBean) data;
            selectedMatch = scheduleScoreBean;
            if (view.getId() == R.id.hisfrStarIv) {
                // Without a logged-in user the login screen opens instead. Its request code tells
                // the two intents apart: 3003 when the match is not followed, 3004 when it is.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .navigation(this, selectedMatch.getMatch().getFocus() == 0 ? 3003: 3004);
                } else {
                    // The dialog stays up until the followedResult or followStatus observer hides
                    // it on success or error.
                    showDialogLoading();
                    // focus 0 means not followed, so the tap follows; any other value unfollows.
                    if (scheduleScoreBean.getMatch().focus == 0) {
                        followedVM.followMatch(scheduleScoreBean.getMatch().matchId, scheduleScoreBean.getMatch().sportType, String.valueOf(scheduleScoreBean.getMatch().leagueId), scheduleScoreBean.getMatch().getMatchTime(), scheduleScoreBean.getMatch().getStatus());
                    } else {
                        followedVM.unfollowMatch(scheduleScoreBean.getMatch().matchId, scheduleScoreBean.getMatch().sportType);
                    }
                }
            }

        }
    }
    /**
     * Returns 1 when team logos are set to show and 2 otherwise; every load request sends this
     * value.
     */
    protected int getDataType() {
        return Constants.ScoreSetConstant.Companion.getShowLogo() ? 1 : 2;
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View titleBar, int action, String action_name) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }

            }
        });
        // Unlike onDateSelected, a strip tap sets selectedDate with no check for a future or
        // unchanged day and always reloads.
        filterHeaderView.setOnDateItemClickListener(new FilterHeaderView.OnDateItemClickListener() {
            @Override
            public void onDateItemClick(FilterHeaderView.MatchDateBean matchDateBean, int position) {
                String time = TimeUtils.formatDate(matchDateBean.getDate());
                selectedDate = time;
                refreshMatches();
            }
        });

        // The calendar button opens the date picker, and the chosen day goes through
        // onDateSelected with its checks.
        filterHeaderView.setSelectDateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreListUtil.showDatePicker(MatchCollectionListActivity.this, false, new Utils.Callback<String>() {
                    @Override
                    public void onCall(String data) {
                        onDateSelected(data);
                    }
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    protected void loadMatchesAsync(List<MatchScheduleListItemBean> matches) {
        RxJavaUtils.execute(new RxAsyncTask<List<MatchScheduleListItemBean>, CollectionDataHandlerResult>(matches) {
            @Override
            public CollectionDataHandlerResult doInThread(List<MatchScheduleListItemBean> nonnullScheduleListItems) {
                ArrayList<Integer> indexes = new ArrayList<>();
                CollectionDataHandlerResult result = new CollectionDataHandlerResult();
                result.indexes = indexes;
                result.collectionItems = ScoreListUtil.buildCollectionItems(nonnullScheduleListItems, indexes);
                return result;
            }

            @Override
            public void doInUIThread(CollectionDataHandlerResult result) {
                // The empty page is shown first and the list cleared. updateEmptyState below then
                // either keeps that state or hides it, depending on whether any row survived the
                // filter.
                showPageEmpty();
                adapter.getData().clear();

                if (result.collectionItems != null) {
                    // 只保留所选日期的比赛
                    List<MultiItemEntity> tempList = new ArrayList<>();
                    // Only MatchScheduleScoreBean rows with a match are kept, so any other row
                    // type built by buildCollectionItems is dropped.
                    for (MultiItemEntity item : result.collectionItems) {
                        if (item instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
                            if (scoreBean == null || scoreBean.match == null) {
                                continue;
                            }
                            // matchTime is turned into a day string with the same TimeUtils format
                            // as selectedDate, so a plain string comparison picks the matches of
                            // that day.
                            String time = TimeUtils.formatDate(new Date(scoreBean.match.matchTime));

                            if (getSelectedDate().equalsIgnoreCase(time)) {
                                tempList.add(item);
                            }
                        }
                    }

                    adapter.getData().addAll(tempList);
                    adapter.notifyDataSetChanged();
                }

                updateEmptyState();

                // Flags the sport's ScoreDataManager as having changed attention data. The two
                // events carry the built indexes and the size of the full built list, not the
                // filtered one.
                ScoreDataManager.getInstance(sportType).setAttentionChanged(true);
                LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class).post(new AttentionMatchsEvent(sportType, result.indexes));
                LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(result.collectionItems.size(),sportType, -1));
            }
        });
    }



    /**
     * With no matches the list is cleared straight away and a count of 0 is posted. The background
     * step is skipped, because there is nothing to build.
     */
    protected void onMatchListLoaded(List<MatchScheduleListItemBean> scheduleListItems) {

        if(scheduleListItems == null || scheduleListItems.size() == 0){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            showPageEmpty();

            int count = scheduleListItems != null ? scheduleListItems.size() : 0;
            LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).post(new AttentionCountEvent(count,sportType, -1));
        }else{
            loadMatchesAsync(scheduleListItems);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Defaults to 1, which createAdapter treats as football.
        sportType = getIntent().getIntExtra("SPORT_TYPE", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_collection_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Shows the full-page loader, unlike the pull refresh, and always requests the day in
     * selectedDate.
     */
    protected void refreshMatches() {
        showPageLoading();
        followedVM.loadMatchListByDate(sportType, getDataType(), -1, RefreshType.LOADING, selectedDate);
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Today is chosen before the request and before the strip is filled, so the first load and
        // the highlighted strip item match.
        selectedDate = TimeUtils.getCurrentDate();
        followedVM.loadMatchListByDate(sportType, getDataType(), -1, RefreshType.LOADING, selectedDate);
        filterHeaderView.setDateList(ScoreListUtil.getDateList(pageSize, dayCount), selectedDate);
    }

    @Override
    protected void initVM() {
        scoreListVM = getViewModel(ScoreListVM.class);
        followedVM = getViewModel(FollowedVM.class);
        // Both VMs are given this activity as owner right after they are obtained, before any load
        // is requested.
        scoreListVM.setOwner(this);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        filterHeaderView = findViewById(R.id.filterHeaderView);
        filterHeaderView.init();
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // Turning off change animations stops rows from cross-fading when they are rebound after a
        // change.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        placeholderView = findViewById(R.id.placeholder);
        // The adapter is created here, after getIntentData, so sportType is already known when the
        // layout is chosen.
        adapter = createAdapter();
        adapter.setOnItemChildClickListener(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);
        lifecycleHandler = new LifecycleHandler(this);
    }

    /**
     * Called after the adapter is refilled: an empty list shows the empty page with a blank
     * message, and otherwise the loader is hidden.
     */
    protected void updateEmptyState() {
        if (adapter.getData().isEmpty()) {
            showPageEmpty("");
        } else {
            hidePageLoading();
        }
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // The observers are bound to this activity's lifecycle through observe(this, ...).
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, timeToRefreshObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userLoginObserver);

        //赛程列表
        followedVM.followedMatches.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int code, @Nullable String message) {
                if(getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                showPageEmpty();

                showPageError(message);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> matchScheduleListItems) {
                if(getRefreshLayout() != null) {
                    getRefreshLayout().finishRefresh();
                }
                hidePageLoading();
                onMatchListLoaded(matchScheduleListItems);
            }
        });
        followedVM.followedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int code, @Nullable String message) {
                hideDialogLoading();
                showToastMsgShort("收藏失败");
            }

            @Override
            public void onSuccess(FollowedResultBean followedResultBean) {
                hideDialogLoading();
                // A successful follow posts status 1 with the match and sport from the server
                // reply.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(followedResultBean.matchId, 1, followedResultBean.sportType));
            }
        });
        followedVM.followStatus.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int code, @Nullable String message) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer matchId) {
                hideDialogLoading();
                // A successful unfollow posts status 0 with this screen's sportType, since the
                // reply carries only the match id.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(matchId, 0, sportType));
            }
        });
    }

    /**
     * Shows message as a short toast on activity when run. Both fields must be set before the
     * runnable is posted, or run has no activity to call.
     */
    static class ShortToastRunnable implements Runnable {
        String message;
        MatchCollectionListActivity activity;

        @Override
        public void run() {
            activity.showToastMsgShort(message);
        }

    }
}
