/*
 * Drives a scrollable list of match scores for one sport and list type; subclasses supply the
 * adapter, sport type, list type and an optional header. Loads start in initData, refreshData or
 * the bus handlers, pass through loadNetData to ScoreListVM, and come back through the LiveData
 * observers registered in observeEvent. Those observers finish the pull refresh, mark the fragment
 * initialized and hand results to overridable hooks, while odds, stats, extends and static info
 * are merged by HandlerNetResultHelper. Follow and unfollow go through FollowedVM and are
 * broadcast as MatchCollectEvent. A floating hot icon and type tab are hidden and re-shown after
 * delays through lifecycleHandler.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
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
import com.mitebex.mobile1.baselib.api.data.NotifyItemChangedEvent;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.match.FollowedResultBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.HomePlaceholderView;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.UpdateDataCallback;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.baseapp.AppFrontBack;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.AnimUtil;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.FilterHeaderView;
import com.mitebex.mobile1.common.widget.refresh.RecyclerViewNoBugLinearLayoutManager;
import com.mitebex.mobile1.common.widget.shinebutton.ShineButton;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.common.event.MatchCollectEvent;
import com.mitebex.mobile1.score.data.MatchEventFilterLeagueConfig;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.ui.match.manager.CurrMatchBean;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.FollowedVM;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListUtil;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.ScoreListVM;
import com.mitebex.mobile1.score.ui.match.widget.MatchBasketFootBallTab;
import com.mitebex.mobile1.utils.ViewUtil;
import com.mitebex.mobile1.widget.DividerItemDecoration;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.utils.LogUtil;

/**
 * Base list screen that also receives child clicks from its own adapter, wired in initView through
 * setOnItemChildClickListener(this).
 */
public abstract class BaseScoreListFragment extends BaseRefreshFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private SmartRefreshLayout refreshLayout;
    private LinearLayout headerLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private HomePlaceholderView placeholderView;
    protected ImageView hotIcon;
    protected MatchBasketFootBallTab typeTab;
    private FilterHeaderView filterHeaderView = null;
    /**
     * Read from the display in initView; stays 0 until then.
     */
    protected int screenWidth = 0;
    protected int tabIndex = 0;
    /**
     * -1 means no single league was passed in arguments; hasLeagueFilter and getLeagueKey both
     * test for this value.
     */
    protected int leagueId = -1;
    protected String leagueIds = null;
    protected boolean needLeagueFilter = false;
    /**
     * Set by markInitialized on the first schedule result, success or error; until then
     * refreshData ignores every call.
     */
    private boolean initialized = false;
    /**
     * Backing list scanned by notifyMatchItemsChanged; it is a separate list from the adapter's
     * data, which setItems fills.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private RefreshType refreshType = null;
    protected ScoreListVM scoreListViewModel;
    protected FollowedVM followedViewModel;
    private BaseQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;
    /**
     * Updated on every scroll; lastVisiblePosition holds one past the last visible row, so the
     * pair forms a half-open range.
     */
    protected int firstVisiblePosition = 0;
    protected int lastVisiblePosition = 10;
    /**
     * Static, so the last tapped star button and its row are shared by every instance of this
     * fragment class, not kept per screen.
     */
    static ShineButton clickedStarButton;
    static MatchScheduleScoreBean clickedScoreBean;
    private boolean resumed;
    /**
     * Stamped in loadNetData just before each list request is sent.
     */
    private long lastRequestTime = 0;

    /**
     * Re-shows the type tab over 400 ms and slides the hot icon back in; posted with a delay by
     * the filter icon click and by tab selection.
     */
    private final Runnable showHotIconTask = new Runnable() {
        @Override
        public void run() {
            AnimUtil.showView(typeTab, 400L);
            animateHotIcon(true);
        }
    };

    /**
     * Returns null here, so initView leaves the header container untouched unless a subclass
     * supplies a view.
     */
    public FilterHeaderView createHeaderView() {
        return null;
    }

    protected abstract BaseQuickAdapter<MultiItemEntity, BaseViewHolder> createAdapter();

    public abstract int getSportType();

    public abstract int getListType();

    /**
     * When true, logout and login events reload this tab silently if it is the current one.
     */
    protected boolean isNeedTimerRefresh() {
        return false;
    }

    /**
     * When true, initData skips the first request and calls onDataReady, and onLazyLoadAfter hides
     * the placeholder spinner.
     */
    protected boolean isLazyPlaceholderEnabled() {
        return false;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    protected void onDataReady() {
    }

    /**
     * Chooses between the error page and silence by refresh type: FILTER_LOADING, LOADING and
     * PULL_LOADING always show the error page, while TIMER_LOADING and NO_LOADING show it only
     * when the adapter is empty and the placeholder is already showing, so a background refresh
     * does not cover rows already on screen.
     */
    protected void onLoadError(String errorMsg, RefreshType refreshType) {
        Logan.log("scorelist--> errorMsg=" + errorMsg + ", refreshType=" + refreshType);
        if (refreshType == RefreshType.FILTER_LOADING || refreshType == RefreshType.LOADING) {
            showPageError(errorMsg);
        } else if (refreshType == RefreshType.PULL_LOADING) {
            if (getAdapter().getData().isEmpty() && getPlaceholderView().isShowing()) {
                showPageError(errorMsg);
            } else {
                showPageError(errorMsg);
            }
        } else if (refreshType == RefreshType.TIMER_LOADING || refreshType == RefreshType.NO_LOADING) {
            if (getAdapter().getData().isEmpty() && getPlaceholderView().isShowing()) {
                showPageError(errorMsg);
            }
        }
    }

    /**
     * Default only drops the page spinner; subclasses override to turn the response into rows.
     */
    protected void onTodayScheduleLoaded(MatchScheduleTodayResponse data, RefreshType refreshType) {
        hidePageLoading();
    }

    public void onFilterConfigChanged(MatchEventFilterLeagueConfig config, boolean isOds) {
    }

    protected void onExtendsLoaded(MatchListExtendsResponse data) {
        HandlerNetResultHelper.mergeExtendsResponse(BaseScoreListFragment.this, data);
    }

    protected void onOddsLoaded(MatchListOdsResponse data) {
        HandlerNetResultHelper.mergeOdsResponse(BaseScoreListFragment.this, data);
    }

    protected void onPeriodAndStatsLoaded(MatchListPeriodAndStatsResponse data) {
        HandlerNetResultHelper.mergePeriodAndStatsResponse(BaseScoreListFragment.this, data);
    }

    protected void onStaticInfoLoaded(MatchListStaticInfoResponse data) {
        HandlerNetResultHelper.mergeStaticInfoResponse(BaseScoreListFragment.this, data);
    }

    protected void onFilterModeChanged(int filterType) {

    }

    /**
     * Called once for each request, so every request gets a freshly built map; the default sends
     * no parameters.
     */
    protected Map<String, Object> createRequestParams() {
        return new HashMap<>();
    }

    /**
     * Runs the scan on a worker thread through RxAsyncTask and the item notifications on the UI
     * thread. The scan walks getItems() and, for each MatchScheduleScoreBean whose match id equals
     * entity.getMatchId(), calls the callback with the bean, the event and its index. An index is
     * collected only if the callback does not throw. For example, matches at indexes 2 and 7 with
     * the same id both get updated and both rows rebind.
     */
    public void notifyMatchItemsChanged(List<MultiItemEntity> data, NotifyItemChangedEvent entity, UpdateDataCallback<MatchScheduleScoreBean, NotifyItemChangedEvent> callback) {
        RxJavaUtils.execute(new RxAsyncTask<List<MultiItemEntity>, List<Integer>>(data) {
            @Override
            public List<Integer> doInThread(List<MultiItemEntity> input) {
                List<Integer> matchList = new ArrayList<>();
                for (int i = 0; i < getItems().size(); i++) {
                    MultiItemEntity o = getItems().get(i);
                    if (o instanceof MatchScheduleScoreBean) {
                        MatchScheduleScoreBean item = (MatchScheduleScoreBean) o;
                        // Compares ids with ==, so both sides are primitive numbers here;
                        // duplicate rows for one match are all included.
                        if (item != null && item.match != null && entity.getMatchId() == (item.match.matchId)) {
                            try {
                                if (callback != null) {
                                    callback.onUpdate(item, entity, i);
                                }
                                matchList.add(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return matchList;
            }

            @Override
            public void doInUIThread(List<Integer> output) {
                // The UI step skips notifying when no adapter exists yet, but the collected
                // indexes are still applied to getItems() by the callback.
                if (getAdapter() != null) {
                    for (Integer i : output) {
                        getAdapter().notifyItemChanged(i);
                    }
                }
            }
        });
    }

    public void setTabViewState(int filterType) {
        if (typeTab != null) {
            typeTab.setViewState(filterType);
        }
    }

    /**
     * needLeagueFilter overrides any request to show, so the hot icon stays hidden on
     * league-filtered screens.
     */
    private void showHotIconIfAllowed(boolean show) {
        if (show && !needLeagueFilter) {
            setHotIconVisibility(true);
        } else {
            setHotIconVisibility(false);
        }
    }

    /**
     * Returns early when the icon is already in the target state, so repeated calls do not restart
     * the slide animation. The slide-in animation is attached before the icon turns visible, while
     * the slide-out is attached after it is already gone.
     */
    private void animateHotIcon(boolean show) {
        if (show && (hotIcon.getVisibility() == View.VISIBLE))
            return;
        if (!show && (hotIcon.getVisibility() == View.GONE))
            return;
        Animation animation;
        if (show) {
            animation = AnimationUtils.makeInAnimation(mContext, false);
            hotIcon.setAnimation(animation);
            showHotIconIfAllowed(true);
        } else {
            showHotIconIfAllowed(false);
            animation = AnimationUtils.makeOutAnimation(mContext, true);
            hotIcon.setAnimation(animation);
        }
    }

    private void setHotIconVisibility(boolean visible) {
        if (visible) {
            hotIcon.setVisibility(View.VISIBLE);
        } else {
            hotIcon.setVisibility(View.GONE);
        }
    }

    /**
     * filterType 4 and 5 toggle into each other and notify the subclass without hiding anything;
     * every other value hides the icon and tab and schedules their return.
     */
    private void onFilterIconClick(View v) {
        if (filterType == 4) {
            setFilterType(5);
            onFilterModeChanged(filterType);
            return;
        } else if (filterType == 5) {
            setFilterType(4);
            onFilterModeChanged(filterType);
            return;
        }
        hideHotIconAndReschedule();
    }

    /**
     * Removing the pending task before posting makes repeated clicks restart the delay instead of
     * queuing several re-shows.
     */
    private void hideHotIconAndReschedule() {
        animateHotIcon(false);
        AnimUtil.hideView(typeTab, 400L);
        lifecycleHandler.removeCallbacks(showHotIconTask);
        lifecycleHandler.postDelayed(showHotIconTask, ScoreListUtil.HOT_ICON_CLICK_DELAY);
    }

    /**
     * Clears the saved toast for this sport and list type, then restarts the delayed re-show of
     * the hot icon and tab with the tab-select delay.
     */
    private void onMatchTabSelected(String tabName, int tabPosition) {
        MatchFilterConstants.saveToast(getSportType(), getListType(), "");
        lifecycleHandler.removeCallbacks(showHotIconTask);
        lifecycleHandler.postDelayed(showHotIconTask, ScoreListUtil.TAB_SELECT_DELAY);
        onTabSelectedExtra(tabPosition);
    }

    protected void onTabSelectedExtra(int tabPosition) {
    }

    /**
     * Logged-out users are sent to the login screen, with the navigation request code chosen by
     * the current focus flag, and the match is parked in AppContext; onUserLogin later picks it up
     * and follows it. Logged-in users get a dialog spinner that the followedResult or followStatus
     * observer hides.
     */
    private void toggleFollow(MatchScheduleListItemBean matchBody) {
        if (LoginManager.getUserInfo() == null) { //没有登录则需要登录
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), matchBody.getFocus() == 0 ? 3003 : 3004);
            AppContext.setCurrentMatch(matchBody);
        } else {
            showDialogLoading();
            if (matchBody.focus == 0) {
                followedViewModel.followMatch(matchBody.matchId, matchBody.sportType, String.valueOf(matchBody.leagueId), matchBody.getMatchTime(), matchBody.getStatus());
            } else {
                followedViewModel.unfollowMatch(matchBody.matchId, matchBody.sportType);
            }
        }
    }

    /**
     * Created with the fragment; its collect observer is registered in observeEvent and its
     * disposables are released in onDestroyView.
     */
    private MatchCollectHelper collectHelper = new MatchCollectHelper(this);

    @SuppressLint("CheckResult")
    protected void collectMatchList(List<MatchScheduleListItemBean> listBean) {
        collectHelper.loadCollectionData(this, listBean);
    }

    /**
     * Stays null until initVM; hideHotIconAndReschedule, onMatchTabSelected and onUserLogin use it
     * without a null check, so they rely on initVM having run.
     */
    protected LifecycleHandler lifecycleHandler;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleHandler != null) {
            // Passing null removes every pending callback and message, which cancels the hot-icon
            // re-show and the delayed post-login follow.
            lifecycleHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (collectHelper != null && collectHelper.getDisposables() != null) {
            collectHelper.getDisposables().dispose();
        }
    }

    public void markInitialized() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean hasLeagueFilter() {
        // True when either a single league id other than -1 or a non-empty list of league ids was
        // passed in.
        return leagueId != -1 || !TextUtils.isEmpty(leagueIds);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    protected void onRefresh() {
        loadNetData(RefreshType.PULL_LOADING);
    }

    protected void reloadWithoutLoading() {
        loadNetData(RefreshType.NO_LOADING);
    }

    /**
     * Only FILTER_LOADING shows the page spinner here; the other types rely on the caller or on
     * the pull-refresh header. The result arrives through matchScheduleLiveData in observeEvent.
     */
    protected void loadNetData(RefreshType refreshType) {
        if (refreshType == RefreshType.FILTER_LOADING) {
            showPageLoading();
        }
        lastRequestTime = System.currentTimeMillis();
        Logan.log("scorelist--> loadNetData, leagueId:" + leagueId + ", refreshType:" + refreshType + ", isInit:" + initialized);
        scoreListViewModel.requestMatchList(createRequestParams(), refreshType, getListType());
    }

    /**
     * Requests only period/stats and odds; their results reach onPeriodAndStatsLoaded and
     * onOddsLoaded through the observers in observeEvent.
     */
    protected void refreshVMData(RefreshType refreshType) {
        scoreListViewModel.requestPeriodAndStats(createRequestParams(), refreshType);
        scoreListViewModel.requestOdds(createRequestParams(), refreshType);
    }

    /**
     * Subclasses that override must call super so the initialization guard and the request still
     * run.
     */
    @CallSuper
    public void refreshData(RefreshType refreshType) {
        if (!initialized) {
            return;
        }
        if (refreshType == RefreshType.FILTER_LOADING) {
            showPageLoading();
            loadNetData(refreshType);
        } else {
            loadNetData(refreshType);
        }
    }

    public void showLoadingAndRefresh() {
        showPageLoading();
        loadNetData(RefreshType.LOADING);
    }

    /**
     * Any value other than 1, 2, 4 or 5 is stored as 3 with its matching icon. setTabViewState
     * receives the argument as passed, not the stored value, so for an input of 7 the field holds
     * 3 while the tab gets 7. Needs hotIcon, so it can run only after initView.
     */
    public void setFilterType(int filterType) {
        if (filterType == 1) {
            this.filterType = 1;
            hotIcon.setImageResource(R.drawable.q_qw);
        } else if (filterType == 2) {
            this.filterType = 2;
            hotIcon.setImageResource(R.drawable.q_qb);
        } else if (filterType == 4) {
            this.filterType = 4;
            hotIcon.setImageResource(R.drawable.q_qf);
        } else if (filterType == 5) {
            this.filterType = 5;
            hotIcon.setImageResource(R.drawable.q_qi);
        } else {
            this.filterType = 3;
            hotIcon.setImageResource(R.drawable.q_q5);
        }
        setTabViewState(filterType);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops clicks that isFastClick treats as too close together, which prevents a double tap
        // from following and unfollowing in quick succession.
        if (ViewUtil.isFastClick()) return;
        if (view.getId() == R.id.hisfrStarIv) {
            if (view instanceof ShineButton) {
                clickedStarButton = ((ShineButton) view);
            }
            // Reads the row from this fragment's adapter rather than the adapter argument; both
            // are the same object because initView registers this listener on it.
            MultiItemEntity data = (MultiItemEntity) getAdapter().getItem(position);
            if (data instanceof MatchScheduleScoreBean) {
                clickedScoreBean = (MatchScheduleScoreBean) data;
                if (view.getId() == R.id.hisfrStarIv) {
                    toggleFollow(((MatchScheduleScoreBean) data).getMatch());
                }
            }
        } else if (view.getId() == R.id.adapterRoot) {
            if (adapter.getItem(position) instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean itemBean = (MatchScheduleScoreBean) adapter.getItem(position);
                RouterIntent.openMatchPage(this.mContext, itemBean.match.matchId, getSportType());
                // Only sport type 1 records the opened match through MatchAdapterHelper.
                if (getSportType() == 1) {
                    MatchAdapterHelper.saveClickedMatch(itemBean.match);
                }
            }
        }
    }

    /**
     * Must run after initView, since typeTab, recyclerView, placeholderView and refreshLayout are
     * all dereferenced here.
     */
    @Override
    protected void bindEvent() {
        typeTab.setOnMatchTabSelectedListener((tabName, tabPosition) -> onMatchTabSelected(tabName, tabPosition));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int height = getScrollOffset();
                int width = screenWidth;
                // Example: first visible row 3 and last visible row 9 give firstVisiblePosition 3
                // and lastVisiblePosition 10.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition() + 1;
            }
        });
        // Observed with this fragment as lifecycle owner, so the bus detaches it when the fragment
        // is destroyed; only the exact text "overRefresh" ends the refresh.
        LiveEventBus.get("overRefresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                if (msg.equals("overRefresh")) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        // Retrying from the error page always uses a full LOADING request with the spinner.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingAndRefresh();
            }
        });
        if (hotIcon != null) {
            hotIcon.setOnClickListener(v -> onFilterIconClick(v));
            VibratorManager.INSTANCE.attachShock(hotIcon, typeTab);
        }
    }

    /**
     * Shows the empty page only when the adapter holds no rows; a non-empty list leaves the page
     * as it is after the spinner is hidden.
     */
    protected void updateEmptyState() {
        hidePageLoading();
        if (getAdapter().getData().isEmpty()) {
            showPageEmpty("");
        }
    }

    @Override
    protected void getIntentData() {
        // Missing arguments keep the field defaults: tab 0, league -1, no league ids, no league
        // filter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabIndex = bundle.getInt("index");
            leagueId = bundle.getInt("league_id", -1);
            leagueIds = bundle.getString("league_ids", null);
            needLeagueFilter = bundle.getBoolean("isNeedLeagueFilter", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_3q;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    /**
     * Replaces the adapter's list in place and rebinds; a null list clears all rows and leads
     * updateEmptyState to show the empty page. The refreshType argument is not read here.
     */
    @MainThread
    protected void setItems(List<MultiItemEntity> data, RefreshType refreshType) {
        getAdapter().getData().clear();
        if (data != null) {
            getAdapter().getData().addAll(data);
        }
        refreshAdapter();
        updateEmptyState();
    }

    /**
     * Every path ends in notifyDataSetChanged, so the whole list rebinds whether or not the layout
     * manager exists.
     */
    protected void refreshAdapter() {
        if (layoutManager == null) {
            getAdapter().notifyDataSetChanged();
        } else {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            if (first != last && last != 0) {
                getAdapter().notifyDataSetChanged();
            } else {
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    public void onFilterTypeChanged(int type) {
        LogUtil.log("printFilterType:" + type);
        setTabViewState(type);
        // setFilterType writes to hotIcon, so it is skipped when the icon view is absent, while
        // the tab state is still updated.
        if (hotIcon != null) {
            setFilterType(type);
        }
    }

    /**
     * Final so every subclass starts the same way: a spinner plus a LOADING request, or
     * onDataReady when lazy placeholders are enabled.
     */
    @Override
    protected final void initData() {
        if (!isLazyPlaceholderEnabled()) {
            showPageLoading();
            loadNetData(RefreshType.LOADING);
        } else {
            onDataReady();
        }
    }

    @CallSuper
    @Override
    protected void initVM() {
        // Creates the handler and both view models and ties them to this fragment; observeEvent
        // and toggleFollow use these objects, so this must run before them.
        lifecycleHandler = new LifecycleHandler(this);
        scoreListViewModel = getViewModel(ScoreListVM.class);
        followedViewModel = getViewModel(FollowedVM.class);
        scoreListViewModel.setOwner(this);
        followedViewModel.setOwner(this);
    }

    @CallSuper
    @Override
    protected void initView() {
        screenWidth = DisplayUtil.getScreenWidth(getContext());
        headerLayout = (LinearLayout) findView(R.id.llHeaderView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        // A supplied header replaces everything in the header container; any exception while
        // swapping it is ignored and the view is left as it stands.
        filterHeaderView = createHeaderView();
        if (filterHeaderView != null) {
            try {
                headerLayout.removeAllViews();
                headerLayout.addView(filterHeaderView);
            } catch (Exception e) {
            }
        }
        initRefreshLayout();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Turning off change animations stops notifyItemChanged from cross-fading rows on every
        // live score update.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        adapter = createAdapter();
        adapter.setOnItemChildClickListener(this);
        // The layout manager is kept in a field because the scroll listener and getScrollOffset
        // read visible positions from it.
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(adapter);
        hotIcon = (ImageView) findView(R.id.ivMatchScrollHot);
        typeTab = (MatchBasketFootBallTab) findView(R.id.basketFootmatchTypeTab);
        typeTab.setSportType(getSportType());
        if (placeholderView != null) {
            placeholderView.setBackgroundColor(Color.TRANSPARENT);
        }
        // The hot icon starts visible only for sport types 1 and 2, outside tab indexes 1, 4 and
        // 5, and without a league filter; needLeagueFilter can still hide it through
        // showHotIconIfAllowed.
        if (!(tabIndex == 5 || tabIndex == 1 || tabIndex == 4) && ((getSportType() == 1 || getSportType() == 2))) {
            if (!hasLeagueFilter()) {
                showHotIconIfAllowed(true);
            } else {
                showHotIconIfAllowed(false);
            }
        } else {
            showHotIconIfAllowed(false);
        }
    }

    protected List<MultiItemEntity> sortItems(List<MultiItemEntity> items) {
        return sortHelper.sortAndGroupByLeague(this, items);
    }

    /**
     * Refreshes only when the stored main tab selection is 0 and the last refresh is more than 15
     * s old. Example: a refresh 10 s ago gives false and one 16 s ago gives true. lastRefreshTime
     * starts at construction time, so the 0 branch applies only if a subclass resets it.
     */
    protected boolean shouldRefreshOnResume() {
        if (SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) != 0)
            return false;
        if (lastRefreshTime == 0) {
            return true;
        }
        return System.currentTimeMillis() - lastRefreshTime > 15 * 1000;
    }

    protected BaseQuickAdapter<MultiItemEntity, BaseViewHolder> getAdapter() {
        return this.adapter;
    }

    public String getCurrentTime() {
        return TimeUtils.getCurrentTimeString();
    }

    /**
     * Set at construction and again after each successful schedule load and each timer refresh;
     * shouldRefreshOnResume measures its 15 s gap from it.
     */
    protected long lastRefreshTime = System.currentTimeMillis();

    private Observer<LogoutEvent> logoutObserver = this::onLogoutEvent;
    private Observer<UserInfo> loginObserver = this::onUserLogin;

    /**
     * Reloads silently only when timer refresh is enabled and this fragment's tab is the one
     * MatchHomeDataManager reports as current.
     */
    private void onLogoutEvent(LogoutEvent logoutEvent) {
        CurrMatchBean time = MatchHomeDataManager.getInstance().getCurrMatch();
        if (isNeedTimerRefresh() && tabIndex == time.tabIndex) {
            refreshData(RefreshType.NO_LOADING);
        }
    }

    private void onUserLogin(UserInfo logoutEvent) {
        CurrMatchBean time = MatchHomeDataManager.getInstance().getCurrMatch();
        if (isNeedTimerRefresh() && tabIndex == time.tabIndex) {
            refreshData(RefreshType.NO_LOADING);
        }
        // after login, follow the match that was pending before the login
        lifecycleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MatchScheduleListItemBean bean = AppContext.getCurrentMatch();
                if (bean != null) {
                    followedViewModel.followMatch(bean.matchId, bean.sportType, String.valueOf(bean.leagueId), bean.getMatchTime(), bean.getStatus());
                    AppContext.setCurrentMatch(null);
                }
            }
        }, 1500);
    }

    /**
     * Refreshes on a timer tick only when the 15 s gap has passed and both the sport type and the
     * tab index match the current match screen; lastRefreshTime is stamped before the request so
     * ticks in the next 15 s are ignored.
     */
    Observer<TimeToRefreshScoreDataEvent> timerObserver = new Observer<TimeToRefreshScoreDataEvent>() {
        @Override
        public void onChanged(TimeToRefreshScoreDataEvent message) {
            if (message != null) {
                if (shouldRefreshOnResume()) {
                    CurrMatchBean time = MatchHomeDataManager.getInstance().getCurrMatch();
                    if (time.sportType == getSportType() && tabIndex == time.tabIndex) {
                        lastRefreshTime = System.currentTimeMillis();
                        refreshData(RefreshType.TIMER_LOADING);
                    }
                }
            }
        }
    };

    /**
     * Subclasses that override must call super, otherwise none of the bus or view-model observers
     * below are registered.
     */
    @CallSuper
    @Override
    protected void observeEvent() {
        LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, timerObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginObserver);
        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, collectHelper.getCollectObserver());
        LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class).observe(this, filterConfigOdsObserver);
        LiveEventBus.get("key_app_front_or_back", AppFrontBack.class).observe(this, new Observer<AppFrontBack>() {
            @Override
            public void onChanged(AppFrontBack appFrontBack) {
                // Coming back to the foreground reloads silently, with no spinner.
                if (appFrontBack.isFront()) {
                    loadNetData(RefreshType.NO_LOADING);
                }
            }
        });

        LiveEventBus.get("key_home_sort_event", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                // The home sort event reloads with the filter spinner only on sport type 1
                // screens.
                if (getSportType() == 1) {
                    loadNetData(RefreshType.FILTER_LOADING);
                }
            }
        });
        scoreListViewModel.matchScheduleLiveData.observe(this, new LiveDataObserver<MatchScheduleTodayResponse>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                hidePageLoading();
                getRefreshLayout().finishRefresh();
                markInitialized();
                // The refresh type is taken from the observer's tag when it holds a RefreshType,
                // falling back to LOADING; onLoadError uses it to decide whether to show the error
                // page.
                RefreshType refreshType = getTag() != null && getTag() instanceof RefreshType ? (RefreshType) getTag() : RefreshType.LOADING;
                onLoadError(msg, refreshType);
            }

            @Override
            public void onSuccess(MatchScheduleTodayResponse data) {
                getRefreshLayout().finishRefresh();
                // Both the success and the error branches mark the fragment initialized, so
                // refreshData is accepted after the first result of either kind.
                markInitialized();
                lastRefreshTime = System.currentTimeMillis();
                recyclerView.setVisibility(View.VISIBLE);
                if (!getTag().toString().equals(RefreshType.PULL_LOADING.toString()) && !getTag().toString().equals(RefreshType.FILTER_LOADING.toString())) {
                }
                // Writes the fragment's refreshType field, not a local, before handing the
                // response to onTodayScheduleLoaded.
                if (getTag() != null && getTag() instanceof RefreshType) {
                    refreshType = (RefreshType) getTag();
                } else {
                    refreshType = RefreshType.LOADING;
                }
                onTodayScheduleLoaded(data, refreshType);
            }
        });

        followedViewModel.followedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                hideDialogLoading();
                showToastMsgShort("关注失败");
            }

            @Override
            public void onSuccess(FollowedResultBean data) {
                hideDialogLoading();
                // Picks the toast text: a match with status 1 starting more than 300000 ms (5
                // minutes) from now, in sport type 1 or 2, gets the resource string; every other
                // case gets the plain text. Example: a start 10 minutes ahead gives 600000 >
                // 300000.
                if (data.matchStatus == 1 && (data.machtTime - System.currentTimeMillis()) > 60 * 5 * 1000) {
                    if (data.sportType == 1 || (data.sportType == 2)) {
                        ToastUtils.show(getString(R.string.p_b));
                    } else {
                        ToastUtils.show("关注成功");
                    }
                } else {
                    ToastUtils.show("关注成功");
                }
                // Broadcasts a follow (1) on the shared collect key, the same key collectHelper's
                // observer listens to, so rows for this match can update their star.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(data.matchId, 1, data.sportType));
            }
        });

        followedViewModel.followStatus.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }

            @Override
            public void onSuccess(Integer data) {
                hideDialogLoading();
                // Posts an unfollow (0) with the match id returned by the view model and this
                // fragment's sport type, since no sport type comes back with it.
                LiveEventBus.get("KEY_MatchCollectEvent").post(new MatchCollectEvent(data, 0, getSportType()));
            }
        });

        // Errors from the four secondary requests are ignored, leaving rows as they were.
        scoreListViewModel.staticInfoData.observe(this, new LiveDataObserver<MatchListStaticInfoResponse>() {
            @Override
            public void onSuccess(MatchListStaticInfoResponse data) {
                onStaticInfoLoaded(data);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
            }
        });

        scoreListViewModel.periodAndStatsData.observe(this, new LiveDataObserver<MatchListPeriodAndStatsResponse>() {
            @Override
            public void onSuccess(MatchListPeriodAndStatsResponse data) {
                onPeriodAndStatsLoaded(data);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
            }
        });

        scoreListViewModel.oddsData.observe(this, new LiveDataObserver<MatchListOdsResponse>() {
            @Override
            public void onSuccess(MatchListOdsResponse data) {
                onOddsLoaded(data);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
            }
        });

        scoreListViewModel.extendsData.observe(this, new LiveDataObserver<MatchListExtendsResponse>() {
            @Override
            public void onSuccess(MatchListExtendsResponse data) {
                onExtendsLoaded(data);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
            }
        });

        scoreListViewModel.eventListData.observe(this, new LiveDataObserver<MatchEventListResponse>() {
            @Override
            public void onSuccess(MatchEventListResponse data) {
                // The event list only triggers a rebind when rows already exist; an empty list is
                // left alone.
                if (getAdapter() != null && getAdapter().getData().size() > 0) {
                    refreshAdapter();
                }
            }

            @Override
            public void onError(int code, @Nullable String msg) {
            }
        });

    }

    @Override
    protected void onLazyLoadAfter() {
        // Hides the spinner that onLazyLoadBefore showed, but only in lazy placeholder mode.
        if (isLazyPlaceholderEnabled()) {
            View button = findViewById(com.mitebex.mobile1.baselib.R.id.placeholder);
            if (button != null && button instanceof PlaceholderView) {
                ((PlaceholderView) button).hideLoading();
            }
        }
    }

    @Override
    protected void onLazyLoadBefore() {
        // Looks up the placeholder by the base library's id and shows its spinner over a
        // transparent background before lazy loading starts.
        View button = findViewById(com.mitebex.mobile1.baselib.R.id.placeholder);
        if (button != null && button instanceof PlaceholderView) {
            button.setBackgroundColor(Color.TRANSPARENT);
            ((PlaceholderView) button).showLoading();
        }
    }

    /**
     * Forwards non-null configs with isOds false; null values are dropped.
     */
    public Observer<MatchEventFilterLeagueConfig> filterConfigObserver = new Observer<MatchEventFilterLeagueConfig>() {
        @Override
        public void onChanged(MatchEventFilterLeagueConfig data) {
            if (data != null) onFilterConfigChanged(data, false);
        }
    };

    /**
     * The odds variant, registered in observeEvent under the ods config key, forwards with isOds
     * true.
     */
    Observer<MatchEventFilterLeagueConfig> filterConfigOdsObserver = new Observer<MatchEventFilterLeagueConfig>() {
        @Override
        public void onChanged(MatchEventFilterLeagueConfig data) {
            if (data != null) onFilterConfigChanged(data, true);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // resumed is set here and cleared in onStop; nothing else in this class reads it.
        resumed = true;
    }

    @Override
    public void onScreenOn() {
        super.onScreenOn();
    }

    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    protected List<MultiItemEntity> getItems() {
        return this.items;
    }

    private LeagueSortHelper sortHelper = new LeagueSortHelper();
    public int filterType = 1;

    public RecyclerView.ItemDecoration createItemDecoration() {
        // Adds a 4 dp spacing before the first row, between rows and after the last row.
        return new DividerItemDecoration(0, DisplayUtil.dipToPx(4.0F), 0, 0, 0).setShowFirstDivider(true).setShowLastDivider(true).setShowInnerDivider(true);
    }

    public int getDefaultSortType() {
        return 0;
    }

    public int getLeagueId() {
        return leagueId;
    }

    @Override
    public void showPageEmpty(@org.jetbrains.annotations.Nullable String msg) {
        super.showPageEmpty(msg);
    }

    @Override
    public void showPageError(@org.jetbrains.annotations.Nullable String errorMsg) {
        // The list is hidden while the error page shows. A successful schedule load, or the
        // followed list's rows arriving, makes it visible again.
        recyclerView.setVisibility(View.INVISIBLE);
        super.showPageError(errorMsg);
    }

    public String getLeagueIds() {
        return leagueIds;
    }

    /**
     * Returns leagueIds when it is not empty, otherwise the single id as text. Example: leagueIds
     * null and leagueId 7 give "7"; with no league at all the result is "-1".
     */
    @NonNull
    public String getLeagueKey() {
        if (!TextUtils.isEmpty(leagueIds)) {
            return leagueIds;
        }
        return String.valueOf(leagueId);
    }

    /**
     * Reloads silently each time userPresent is called.
     */
    @Override
    public void userPresent() {
        super.userPresent();
        loadNetData(RefreshType.NO_LOADING);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Estimates how far the list has scrolled as first visible index times that row's height minus
     * its top edge. Example: index 3, height 100 px, top -40 gives 340. The estimate holds only
     * when rows share one height. An empty list has no view at that position, so the result is 0.
     */
    protected int getScrollOffset() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        View view = null;
        int position = layoutManager.findFirstVisibleItemPosition();
        int firstVisiblePosition = position;
        view = layoutManager.findViewByPosition(firstVisiblePosition);

        int top = 0;
        if (view != null) {
            int itemHeight = view.getHeight();
            top = (firstVisiblePosition) * itemHeight - view.getTop();
        }
        return top;
    }
}
