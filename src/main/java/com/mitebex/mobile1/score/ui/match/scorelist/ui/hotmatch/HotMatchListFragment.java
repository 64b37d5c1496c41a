/*
 * Shows a refreshable list of hot matches, grouped by date, for one tab and keeps it up to date.
 * Data comes in through HotMatchVM: initData, pull-to-refresh and refreshData all call loadData,
 * and the hotMatches observer writes each result into the adapter through updateList. Separate
 * period/stats and odds streams are merged into the same beans off the main thread, and then only
 * the visible rows are rebound. Bus events drive timed refreshes, reloads on login and logout,
 * follow-state changes and live status updates, and each of these finds rows by match id.
 * dataLoaded blocks refreshData until the first load has answered, and refreshPending decides
 * whether a load ends with a full rebind and a scroll to today or with a partial rebind.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.hotmatch;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.base.event.TimeToRefreshScoreDataEvent;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.match.FollowedResultBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.entity.MatchLib;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.im.entity.PsStatus;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.widget.refresh.RecyclerViewNoBugLinearLayoutManager;
import com.mitebex.mobile1.common.widget.sticky.PowerfulStickyDecoration;
import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.MatchCollectEvent;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;
import com.mitebex.mobile1.score.ui.match.manager.CurrMatchBean;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.FollowedVM;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.HotMatchVM;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.MergeDataUtil;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.mitebex.mobile1.score.utils.Constants;
import com.mitebex.mobile1.utils.ViewUtil;
import com.mitebex.mobile1.widget.DividerItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.fenlanor.FenlaNorHelper;

/**
 * Fragment for one tab of the hot-match list; it is also the item-child click listener for its own
 * adapter.
 */
public class HotMatchListFragment extends BaseRefreshFragment implements
        BaseQuickAdapter.OnItemChildClickListener {
    // 选择的赛事
    static HotMatchScoreBean selectedBean;
    protected ImageView todayImage;
    private HomePlaceholderView placeholderView;
    private HotMatchVM hotMatchVM;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    /**
     * List passed to the adapter in initView; findMatchPositions and updateMatchStatus search this
     * list and use its indexes as adapter positions.
     */
    private List<MultiItemEntity> entities = new ArrayList<>();
    private MatchLib matchLib;
    // 当前fragment 所属的 tabbar index
    protected int tabIndex = 0;
    private LinearLayoutManager layoutManager;
    /**
     * Set by onDataLoaded after the first hot-match response, whether it succeeds or fails; until
     * then refreshData does nothing, so timer, login and logout refreshes cannot start before the
     * initial load.
     */
    private boolean dataLoaded = false;
    /**
     * Adapter index of today's target row, or -1 when none was found or the list came back empty;
     * scrollToTodayPosition and the scroll listener both read it.
     */
    private int scrollPosition = -1;
    /**
     * Created in initVM; locateTodayPosition returns without doing anything while it is null.
     */
    private LifecycleHandler handler = null;
    /**
     * True for loads started by initData or pull-to-refresh; updateList consumes it to choose a
     * full rebind and a scroll to today over a partial rebind of the visible rows.
     */
    private boolean refreshPending = false;
    private boolean showTodayButton = false;
    /**
     * Starts at construction time, so the first timer refresh is due only after 20 seconds; it is
     * updated on each successful load and whenever the timer triggers a refresh.
     */
    protected long lastRefreshTime = System.currentTimeMillis();
    protected FollowedVM followedVM;
    /**
     * Holds the position lookups still running from collectObserver; they are cleared in
     * onDestroyView.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Refreshes only when the interval has passed, the current match type is -1, and this
     * fragment's tabIndex equals the current index from MatchHomeDataManager.
     */
    Observer<TimeToRefreshScoreDataEvent> timerObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent event) {
            if (event != null && isRefreshDue()) {
                CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatch();
                if (currMatchBean.type == -1) {
                    if (tabIndex == currMatchBean.index) {
                        // The time is stamped before the request, so further ticks within 20
                        // seconds are skipped even while this load is still running.
                        lastRefreshTime = System.currentTimeMillis();
                        refreshData(RefreshType.TIMER_LOADING);
                    }
                }
            }
        }
    };

    /**
     * Applies a follow or unfollow result to the list: the match positions are searched on an io
     * scheduler, and each index found is handled on the main thread.
     */
    Observer<MatchCollectEvent> collectObserver = new Observer<MatchCollectEvent>() {
        @Override
        public void onChanged(MatchCollectEvent event) {
            try {
                // A one-element array lets the doFinally lambda refer to the Disposable that
                // subscribe returns afterwards; doFinally removes it from disposables once the
                // search completes or is disposed.
                Disposable[] holder = new Disposable[1];
                holder[0] = findMatchPositions(event.getMatchId())
                        .subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> disposables.delete(holder[0]))
                        .subscribe((integer) -> {
                            // Called for every matching index and also for the trailing -1, which
                            // updateCollectItem ignores.
                            updateCollectItem(event, integer);
                        });
                disposables.add(holder[0]);
            } catch (Exception e) {
                Log.d("HotMatch", "e:" + e.toString());
            }
        }

        // Updates a row only if the index is non-negative, the item there is a HotMatchScoreBean
        // and its match id still equals the event's, so a list replaced between the background
        // search and this callback is not written to.
        private void updateCollectItem(MatchCollectEvent event, Integer integer) throws Exception {
            if (integer >= 0) {
                MultiItemEntity t = adapter.getItem(integer);
                if (t != null && t instanceof HotMatchScoreBean) {
                    HotMatchScoreBean b = (HotMatchScoreBean) t;
                    if (b.getMatch().getMatchId() == event.getMatchId()) {
                        // Only the focus flag on the bean is changed; notifyItemChanged then
                        // rebinds that single row.
                        b.getMatch().focus = event.getFocus();
                        try {
                            adapter.notifyItemChanged(integer);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("HotMatch", "e-----------:" + e.toString());
                        }
                    }
                }
            }
        }
    };

    /**
     * Both login and logout reload through refreshData without a loading view, and only when this
     * tab is the current one.
     */
    private Observer<LogoutEvent> logoutObserver = event -> onLogout(event);
    private Observer<UserInfo> loginObserver = userInfo -> onUserLogin(userInfo);
    /**
     * Registered with observeForever on four sport status channels; it forwards non-null pushes to
     * updateMatchStatus.
     */
    private Observer<PsStatus> statusObserver = new Observer<PsStatus>() {
        @Override
        public void onChanged(PsStatus t) {
            if (t != null) {
                updateMatchStatus(t);
            }
        }
    };

    public HotMatchListFragment() {
    }

    /**
     * Builds the sticky header decoration, which groups rows by the date string from getGroupName
     * under headers 30dp high; with caching off, headers come from createGroupView.
     */
    private PowerfulStickyDecoration createStickyDecoration() {
        return PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // Out-of-range positions and items that are not HotMatchScoreBean give an
                        // empty name instead of throwing.
                        String groupName = "";
                        if (position >= 0 && adapter != null && position < adapter.getData().size()) {
                            try {
                                if (adapter.getData().get(position) instanceof HotMatchScoreBean) {
                                    groupName = ((HotMatchScoreBean) adapter.getData().get(position)).getMatchDate();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        return groupName;
                    }

                    @Override
                    public View createGroupView(int position) {
                        // The root of the inflated header is cast straight to TextView, so the
                        // root of the hot_match_group_header layout must be a TextView.
                        View view = getLayoutInflater().inflate(R.layout.hot_match_group_header, null, false);
                        if (position >= 0 && adapter != null && position < adapter.getData().size()) {
                            try {
                                if (adapter.getData().get(position) instanceof HotMatchScoreBean) {
                                    String groupName = ((HotMatchScoreBean) adapter.getData().get(position)).getMatchDate();
                                    ((TextView) view).setText(groupName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return view;
                    }

                    @Override
                    public void bindGroupView(View itemView, int position, View headerView) {
                        FenlaNorHelper.bindGroupView(this, itemView, position, headerView);
                    }

                    @Override
                    public View getGroupView(int parentId) {
                        return FenlaNorHelper.getGroupView(this, parentId);
                    }
                })
                .setGroupHeight(DensityUtil.dp2px(getContext(), 30f))
                .setCacheEnable(false)
                .build();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Sets refreshPending so the response replaces the list with a full rebind and a scroll to
     * today's match; the hotMatches observer, not this method, calls finishRefresh.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        Logan.log("hot--> onRefreshData");
        refreshPending = true;
        loadData(RefreshType.PULL_LOADING);
    }


    /**
     * 定位今日赛程位置：优先取今日第一个 status == 2 的赛事，
     * 没有时取今日最后一个 status == 3 的赛事，随后滚动过去
     */
    private void locateTodayPosition() {
        // The search is posted 60 ms later so it runs after the full rebind that updateList has
        // just issued, and it then scrolls.
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && !adapter.getData().isEmpty()) {
                    scrollPosition = -1;
                    int lastScrollPos = 0;
                    // i is only incremented for rows with a non-null match, because continue skips
                    // the increment.
                    int i = 0;
                    // Example: if today's rows have statuses 3,3,2,2,1,1, the loop stops at index
                    // 2; with 3,3,3,1,1,1 no status 2 is found and the last status-3 index, 2, is
                    // used; with no match today the target becomes 0.
                    for (MultiItemEntity b : adapter.getData()) {
                        MatchScheduleListItemBean match = ((HotMatchScoreBean) b).match;
                        if (match == null) {
                            continue;
                        }
                        // 记录今日最后一个 status == 3 的赛事位置
                        if (TimeUtil.formatTime(System.currentTimeMillis(),
                                "yyyy-MM-dd").equals(TimeUtil.formatTime(match.matchTime,
                                "yyyy-MM-dd")) && (match.status == 3)) {
                            lastScrollPos = i;
                        }
                        // 今日第一个 status == 2 的赛事
                        if (TimeUtil.formatTime(System.currentTimeMillis(),
                                "yyyy-MM-dd").equals(TimeUtil.formatTime(match.matchTime,
                                "yyyy-MM-dd")) && match.status == 2) {
                            scrollPosition = i;
                            break;
                        }
                        i++;
                    }
                    // 没有 status == 2 的赛事时取上面记录的位置
                    if (scrollPosition == -1) {
                        scrollPosition = lastScrollPos;
                    }
                }
                // Runs even when the adapter is empty; scrollToTodayPosition then returns false
                // and does not move the list.
                scrollToTodayPosition();
            }
        }, 60);

    }

    /**
     * Draws 6dp dividers in the bg_f8faff colour before the first row, between rows and after the
     * last row.
     */
    private RecyclerView.ItemDecoration createDividerDecoration() {
        return new DividerItemDecoration(
                AppUtils.getColor(R.color.bg_f8faff),
                DisplayUtil.dipToPx(6.0F),
                0, 0, 0)
                .setShowFirstDivider(true)
                .setShowLastDivider(true)
                .setShowInnerDivider(true);
    }

    /**
     * A null or empty response resets scrollPosition and shows the empty page, but leaves the
     * adapter's previous rows in its list.
     */
    @SuppressLint("CheckResult")
    private void updateList(List<HotMatchScoreBean> list) {
        if (list != null && list.size() > 0) {

            // The contents are replaced in place, so the adapter keeps the list object it was
            // built with.
            adapter.getData().clear();
            adapter.getData().addAll(list);
            if (refreshPending) {
                refreshPending = false;
                adapter.notifyDataSetChanged();
                // 刷新后定位列表到当前赛事
                locateTodayPosition();
            } else {
                // A background refresh with a layout manager rebinds only the visible rows with
                // the preload payload, so the scroll position is kept.
                if (null != layoutManager) {

                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    // Example: first 3 and last 8 give a count of 6, so positions 3 to 8 are
                    // rebound with the "preload" payload. An empty layout returns -1 for both,
                    // which takes the full-refresh path.
                    if (first != last && last != 0) {
                        adapter.notifyItemRangeChanged(first, last - first + 1, "preload");
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            scrollPosition = -1;
            showPageEmpty();
        }

    }

    /**
     * Emits the index of every row whose match id matches, then -1, then completes. Every
     * HotMatchScoreBean in the list must have a non-null match.
     */
    private static void emitMatchPositions(List list, long matchId, ObservableEmitter emitter) throws Exception {
        // Runs on the subscribing thread, which is io for collectObserver, so updateCollectItem
        // checks each index again against the match id before using it.
        for (int i = 0; i < list.size(); i++) {
            MultiItemEntity t = (MultiItemEntity) list.get(i);
            if (t instanceof HotMatchScoreBean && ((HotMatchScoreBean) t).getMatch().matchId == matchId) {
                emitter.onNext(i);
            }
        }
        emitter.onNext(-1);
        emitter.onComplete();
    }


    /**
     * Handles taps on the star and end_view children; quick repeated taps are dropped, and the
     * tapped bean is stored in the static selectedBean before any action.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ViewUtil.isFastClick()) {
            return;
        }
        MultiItemEntity t = (MultiItemEntity) adapter.getItem(position);
        if (t instanceof HotMatchScoreBean) {
            HotMatchScoreBean b = (HotMatchScoreBean) t;
            selectedBean = b;
            if (view.getId() == R.id.hisfrStarIv) {
                // With no logged-in user, the login screen opens with request code 3003 when the
                // match is not followed and 3004 when it is.
                if (LoginManager.getUserInfo() == null) {
                    ARouter.getInstance()
                            .build("/USER/LoginRegisterActivity")
                            .navigation(getActivity(), selectedBean.getMatch().getFocus() == 0 ? 3003 : 3004);
                } else {
                    // The followedResult or followStatus observer hides the loading dialog once
                    // the request answers.
                    showDialogLoading();

                    // A focus of 0 means the match is not followed, so the tap follows it; any
                    // other value unfollows.
                    if (b.getMatch().focus == 0) {
                        followedVM.followMatch(b.getMatch().matchId, b.getMatch().sportType, String.valueOf(b.getMatch().leagueId), b.getMatch().getMatchTime(), b.getMatch().getStatus());
                    } else {
                        followedVM.unfollowMatch(b.getMatch().matchId, b.getMatch().sportType);
                    }
                }
            } else if (view.getId() == R.id.end_view) {
                // The live tab opens only when the match has a non-empty anchor image.
                if (!TextUtils.isEmpty(b.getMatch().getAnchorImg())) {
                    RouterIntent.openMatchPageWithTab(mContext, b.match.matchId, b.match.sportType, "直播");
                }
            }
        }
    }

    @Override
    protected void bindEvent() {
        // The retry button repeats the full initial load, with the loading page shown and
        // refreshPending set.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without arguments, matchLib stays null and tabIndex stays 0.
        if (getArguments() != null) {
            matchLib = getArguments().getParcelable("matchLib");
            tabIndex = getArguments().getInt("index");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_match_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Shows the loading page and sets refreshPending so the first response is fully rebound
        // and scrolled to today; the hotMatches observer hides the loader on either outcome.
        showPageLoading();
        refreshPending = true;
        loadData(RefreshType.LOADING);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // setOwner gives followedVM this fragment, and locateTodayPosition posts to the
        // LifecycleHandler created here.
        hotMatchVM = getViewModel(HotMatchVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
        handler = new LifecycleHandler(this);
    }


    @Override
    protected void initView() {
        refreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        initRefreshLayout();
        recyclerView = findView(R.id.recyclerView);
        // With change animations off, rows do not cross-fade each time notifyItemChanged or a
        // partial range rebind touches them.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // The list from getEntities() becomes the adapter's data.
        adapter = new ScoreHotMatchAdapter(getContext(), getEntities());
        adapter.setOnItemChildClickListener(this);
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        // The sticky header decoration is added before the divider, so RecyclerView applies the
        // two in that order.
        recyclerView.addItemDecoration(createStickyDecoration());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(createDividerDecoration());
        recyclerView.setAdapter(adapter);

        todayImage = (ImageView) findView(R.id.ivMatchToday);
        todayImage.setVisibility(View.GONE);
        if (placeholderView != null) {
            placeholderView.setBackgroundColor(Color.TRANSPARENT);
        }
        // 监听列表滚动，控制今日按钮的显隐
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager != null) {
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with target row 5 and last visible row 20 the gap is 15, over 10,
                    // so true is posted; a last visible row of 12 gives 7 and false; with
                    // scrollPosition -1, a last row of 10 already gives 11 and true.
                    showTodayButton = Math.abs(lastItemPosition - scrollPosition) > 10;
                    LiveEventBus.get("SCORE_HOT_TODAY_FLAG", Boolean.class).post(showTodayButton);
                }
            }
        });
    }

    /**
     * A refresh is due only when the stored main tab selection is 0 and either lastRefreshTime is
     * 0 or more than 20 seconds have passed; for example, a last refresh at 100000 ms and now
     * 120001 gives 20001, which is due, while exactly 20000 is not.
     */
    protected boolean isRefreshDue() {
        // 仅在主 tab 选中第 0 项时按间隔刷新
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0) {
            if (lastRefreshTime == 0) {
                return true;
            } else {
                if ((System.currentTimeMillis() - lastRefreshTime) > 20000L) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 热门赛事数据
     */
    protected List<MultiItemEntity> getEntities() {
        return entities;
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, timerObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginObserver);
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, collectObserver);
        // On error the adapter's list is emptied before the error page is shown; both paths call
        // onDataLoaded, so later refreshData calls are accepted.
        hotMatchVM.hotMatches.observe(this, new LiveDataObserver<List<HotMatchScoreBean>>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                hidePageLoading();
                onDataLoaded();
                refreshLayout.finishRefresh();
                adapter.getData().clear();
                showPageError(message);
            }

            @Override
            public void onSuccess(List<HotMatchScoreBean> data) {
                hidePageLoading();
                refreshLayout.finishRefresh();
                onDataLoaded();
                // Stamping the time here sets the next timer refresh to 20 seconds after the last
                // successful load.
                lastRefreshTime = System.currentTimeMillis();
                updateList(data);
            }
        });

        hotMatchVM.periodAndStatsData.observe(this, new LiveDataObserver<MatchListPeriodAndStatsResponse>() {
            @Override
            public void onSuccess(MatchListPeriodAndStatsResponse data) {
                if (data != null) {
                    // The rows are copied on the main thread so the worker iterates a list that
                    // does not change under it; the beans are shared, so the merge writes into the
                    // objects the adapter displays.
                    List<MultiItemEntity> items = new ArrayList<>(adapter.getData());
                    RxJavaUtils.execute(new RxAsyncTask<String, Void>("") {
                        @Override
                        public Void doInThread(String params) {
                            List<HotMatchScoreBean> matchScoreBeanArrayList = new ArrayList<>();
                            for (MultiItemEntity value : items) {
                                if (value instanceof HotMatchScoreBean) {
                                    matchScoreBeanArrayList.add((HotMatchScoreBean) value);
                                }
                            }
                            MergeDataUtil.mergePeriodAndStatsIntoHotList(matchScoreBeanArrayList, data);
                            return null;
                        }

                        @Override
                        public void doInUIThread(Void result) {
                            // Once the merge is done, visible rows are rebound with the preload
                            // payload, or the whole list when no range is visible, as in
                            // updateList.
                            if (null != layoutManager) {
                                int first = layoutManager.findFirstVisibleItemPosition();
                                int last = layoutManager.findLastVisibleItemPosition();
                                if (first != last && last != 0) {
                                    adapter.notifyItemRangeChanged(first, last - first + 1, "preload");
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            // Errors are ignored, so rows keep their earlier period and stats values.
            @Override
            public void onError(int code, @Nullable String message) {

            }
        });

        hotMatchVM.oddsData.observe(this, new LiveDataObserver<MatchListOdsResponse>() {
            @Override
            public void onSuccess(MatchListOdsResponse data) {
                if (data != null) {
                    if (adapter.getData() == null) {
                        return;
                    }
                    // Uses the same copy-then-merge steps as the period and stats stream, with
                    // odds merged instead.
                    List<MultiItemEntity> items = new ArrayList<>(adapter.getData());
                    RxJavaUtils.execute(new RxAsyncTask<String, Void>("") {
                        @Override
                        public Void doInThread(String params) {

                            List<HotMatchScoreBean> matchScoreBeanArrayList = new ArrayList<>();
                            for (MultiItemEntity value : items) {
                                if (value instanceof HotMatchScoreBean) {
                                    matchScoreBeanArrayList.add((HotMatchScoreBean) value);
                                }
                            }
                            MergeDataUtil.mergeOdsIntoHotList(matchScoreBeanArrayList, data);
                            return null;
                        }

                        @Override
                        public void doInUIThread(Void result) {
                            if (null != layoutManager) {
                                int first = layoutManager.findFirstVisibleItemPosition();
                                int last = layoutManager.findLastVisibleItemPosition();
                                if (first != last && last != 0) {
                                    adapter.notifyItemRangeChanged(first, last - first + 1, "preload");
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int code, @Nullable String message) {

            }
        });

        followedVM.followedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int code, @Nullable String result) {
                // On failure the dialog is closed and a collect event with focus 0 is posted,
                // carrying the error code and this fragment's tag.
                hideDialogLoading();
                showToastMsgShort("收藏失败");
                int tag = (int) getTag();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(code, 0, tag));
            }

            @Override
            public void onSuccess(FollowedResultBean data) {
                hideDialogLoading();
                // 未开赛且距离开赛超过5分钟时，足球/篮球使用专门的提示文案
                if ((data.matchStatus == 1) && (data.machtTime - System.currentTimeMillis()) > 300 * 1000) {
                    int sportType = data.sportType;
                    Constants.SportType.Companion companion = Constants.SportType.Companion;
                    if (sportType == 1 || sportType == 2) {
                        ToastUtils.show(getString(R.string.follow_success_tip));
                    } else {
                        ToastUtils.show("关注成功");
                    }
                } else {
                    ToastUtils.show("关注成功");
                }
                // Success posts focus 1 for the match id; collectObserver then updates the row's
                // star through the same bus key.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(data.matchId, 1, data.sportType));
            }
        });
        followedVM.followStatus.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int code, @Nullable String result) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer data) {
                // An unfollow success returns a match id, which is posted with focus 0 so
                // collectObserver clears that row's star.
                hideDialogLoading();
                int tag = (int) getTag();
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(data, 0, tag));
            }
        });

        // These are registered with observeForever, so unlike the observe(this, ...) calls above
        // they are not tied to the fragment's lifecycle; onDestroy removes them.
        LiveEventBus.get("status_football", PsStatus.class).observeForever(statusObserver);
        LiveEventBus.get("status_basketball", PsStatus.class).observeForever(statusObserver);
        LiveEventBus.get("status_tennisball", PsStatus.class).observeForever(statusObserver);
        LiveEventBus.get("status_baseball", PsStatus.class).observeForever(statusObserver);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the position lookups are disposed here; observers registered with observe(this) end
        // with the fragment's lifecycle.
        if (null != disposables) {
            disposables.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveEventBus.get("status_football", PsStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("status_basketball", PsStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("status_tennisball", PsStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("status_baseball", PsStatus.class).removeObserver(statusObserver);
    }

    /**
     * Reloads when this tab is the current one; unlike the timer, it does not check the match
     * type.
     */
    private void onLogout(LogoutEvent event) {
        CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatch();
        if (tabIndex == currMatchBean.index) {
            refreshData(RefreshType.NO_LOADING);
        }
    }

    private void onUserLogin(UserInfo userInfo) {
        CurrMatchBean currMatchBean = MatchHomeDataManager.getInstance().getCurrMatch();
        if (tabIndex == currMatchBean.index) {
            refreshData(RefreshType.NO_LOADING);
        }
    }

    /**
     * The list reference is taken when this method is called, but it is only iterated when the
     * Observable is subscribed, on the subscriber's thread.
     */
    private Observable<Integer> findMatchPositions(long matchId) {
        List list = getEntities();
        return Observable.create((emitter) -> {
            emitMatchPositions(list, matchId, emitter);
        });
    }

    /**
     * Applies a pushed live status to the first row with the same match id; the four fields are
     * overwritten only when the push's timePlayed is not behind the row's, but the row is rebound
     * either way. Example: for a row at 45, a push at 44 leaves it unchanged and a push at 46
     * replaces all four fields.
     */
    private void updateMatchStatus(PsStatus t) {
        if (t == null) {
            return;
        }
        if (getEntities() != null) {
            for (int i = 0; i < getEntities().size(); i++) {
                MultiItemEntity item = getEntities().get(i);
                if (item instanceof HotMatchScoreBean) {
                    HotMatchScoreBean match = (HotMatchScoreBean) item;
                    if (match != null && match.match != null) {
                        if (t.getMatchId() == match.match.matchId) {
                            try {
                                if (match.match.timePlayed <= t.getTimePlayed()) {
                                    match.match.timePlayed = t.getTimePlayed();
                                    match.match.statusCode = t.getStatusCode();
                                    match.match.statusLable = t.getStatusDesc();
                                    match.match.status = t.getStatus();
                                }
                                adapter.notifyItemChanged(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean enableLazyData() {
        // Returns true to opt into the base class's lazy data loading.
        return true;
    }

    /**
     * 加载数据
     */
    protected void loadData(RefreshType type) {
        // The RefreshType is passed through to the view model; no loading view is shown here.
        hotMatchVM.requestHotMatches(matchLib, type);
    }

    /**
     * 刷新数据
     *
     * @param type 刷新加载框的类型
     */
    public void refreshData(RefreshType type) {
        // Ignored until the first response has arrived; FILTER_LOADING is the only type that shows
        // the full-page loader first.
        if (dataLoaded) {
            if (type == RefreshType.FILTER_LOADING) {
                showPageLoading();
            }
            loadData(type);
        }
    }

    /**
     * 滚动到今日赛程位置
     */
    public boolean scrollToTodayPosition() {
        // Returns false without moving when the list is empty or scrollPosition is -1 or past the
        // end; otherwise puts the target row at the top with no offset and returns true.
        if (recyclerView != null && adapter != null && !adapter.getData().isEmpty()) {
            if (scrollPosition >= 0 && scrollPosition < adapter.getData().size()) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                return true;
            }
        }
        return false;
    }

    /**
     * 数据加载完成
     */
    public void onDataLoaded() {
        dataLoaded = true;
    }
}
