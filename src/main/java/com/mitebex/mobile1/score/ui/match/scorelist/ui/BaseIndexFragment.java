/*
 * Hosts a tabbed pager of score-list pages for one sport, with subclasses supplying the titles,
 * the pages and the sport code. Setup runs through initView, which finds the views; initVM, which
 * creates the handler and FollowedVM; initData, which builds the pager, styles the badge and loads
 * the count; and bindEvent, which subscribes to bus events and page changes. The handler and
 * viewPager must exist before initData and bindEvent use them. The selected tab is restored from
 * tag slot 3 after an 800 ms delay on data load, on resume and on tab-change events. Each page
 * change pushes the new selection into MatchHomeDataManager. A badge on the default tab shows how
 * many match ids are followed for this sport.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.im.iminterface.PushUtils;
import com.mitebex.mobile1.score.component.manager.MatchPushManager;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.config.match.MatchFootballConfig;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.MatchFilterConstants;
import com.mitebex.mobile1.score.common.event.AttentionCountEvent;
import com.mitebex.mobile1.score.common.event.MatchAttentionEvent;
import com.mitebex.mobile1.score.common.event.MatchCollectEvent;
import com.mitebex.mobile1.score.ui.match.filter.MatchFilterActivity;
import com.mitebex.mobile1.score.ui.match.manager.MatchHomeDataManager;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.FollowedVM;
import com.mitebex.mobile1.score.ui.match.scorelist.vm.RefreshType;
import com.mitebex.mobile1.score.utils.Constants;
import com.mitebex.mobile1.utils.TagIndexManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must return one title per page in the same order, since titles.get(position) and
 * fragments.get(position) are read with the same index.
 */
public abstract class BaseIndexFragment extends BaseFragment {

    /**
     * Bus handler for the inthe_score flag: a null value counts as false, and the value is passed
     * straight to setDataReady.
     */
    private static void setInTheScoreFlag(Boolean isDisabled) {
        if (null == isDisabled) {
            isDisabled = false;
        }
        MatchHomeDataManager.getInstance().setDataReady(isDisabled);
    }

    /**
     * Runs 800 ms later. getSavedTabIndex also resets currentIndex, so the title written back to
     * tag slot 3 and the highlighted tab both match the restored page.
     */
    private void onChangeTabEvent(Object o) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(getSavedTabIndex(), false);
                TagIndexManager.getInstance().updateTag(3, titles.get(currentIndex), false);
                tabLayout.setCurrentTab(currentIndex);
            }
        }, 800);
    }

    /**
     * True on the default tab (5), on the hot tab (1), or whenever a subclass hides the filter;
     * updateFilterButtonVisibility turns this into a bus event.
     */
    public boolean isFilterDisabled() {
        return currentIndex == getDefaultTabIndex() || currentIndex == getHotTabIndex() || shouldHideFilter();
    }

    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    private ImageView filterIcon;
    /**
     * Badge on the default tab's title, used for the followed-match count. It stays null when
     * there are no more titles than the default index, and every badge method then does nothing.
     */
    protected MsgView filterMsgView;
    /**
     * Pages and titles are parallel lists indexed by tab position and rebuilt together in
     * initData.
     */
    private List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Index of the selected page, written by tab clicks, page changes and getSavedTabIndex.
     */
    int currentIndex = 0;
    private PlaceholderView placeholderView;

    /**
     * Kept as fields so these exact observer instances are the ones registered in bindEvent.
     */
    private Observer<LogoutEvent> logoutObserver = event -> onLogout(event);
    private Observer<UserInfo> loginObserver = info -> onUserLogin(info);
    private Handler handler;
    protected FollowedVM followedVM;

    /**
     * Hides the badge and, unless the default tab is showing, reloads the followed matches without
     * a loading indicator. A successful load then recounts the badge through observeEvent.
     */
    private void onLogout(LogoutEvent event) {
        setFilterVisible(false);
        if (currentIndex != getDefaultTabIndex()) {
            followedVM.loadMatches(getMatchType(), getListType(), getLayoutId(), RefreshType.NO_LOADING);
        }
    }

    /**
     * Same reload as on logout, but the badge is left as is until the recount.
     */
    private void onUserLogin(UserInfo info) {
        if (currentIndex != getDefaultTabIndex()) {
            followedVM.loadMatches(getMatchType(), getListType(), getLayoutId(), RefreshType.NO_LOADING);
        }
    }

    /**
     * Does nothing without a badge. For the e-sport codes the badge follows isVisible. For other
     * sports it can only show when the football toggle is on and the subclass does not hide the
     * filter; otherwise it is forced to GONE even when isVisible is true.
     */
    private void setFilterVisible(boolean isVisible) {
        if (null == filterMsgView) return;
        boolean isESport = getMatchType() == MatchEnum.E_SPORT.code || getMatchType() == MatchEnum.LOL.code || getMatchType() == MatchEnum.DOTA.code || getMatchType() == MatchEnum.CS.code || getMatchType() == MatchEnum.KOG.code;
        if (isESport) {
            if (isVisible) {
                filterMsgView.setVisibility(View.VISIBLE);
            } else {
                filterMsgView.setVisibility(View.GONE);
            }
        } else {
            if (MatchFootballConfig.isFootballToggleNine() && !shouldHideFilter()) {
                if (isVisible) {
                    filterMsgView.setVisibility(View.VISIBLE);
                } else {
                    filterMsgView.setVisibility(View.GONE);
                }
            } else {
                filterMsgView.setVisibility(View.GONE);
            }
        }
    }

    public void onAttentionCountChanged(AttentionCountEvent event) {
        // Only events for this sport that carry leagueId -1 update the badge; events with a real
        // league id are ignored.
        if (event.sportType == getMatchType() && filterMsgView != null && event.leagueId == -1) {
            setAttentionCount(event.count);
        }
    }

    public Fragment getCurrentFragment() {
        // Returns null while currentIndex is past the end of the page list, for example before
        // initData fills it.
        if (fragments.size() <= currentIndex) return null;
        return fragments.get(currentIndex);
    }

    /**
     * Looks up the title stored in tag slot 3 and returns its position, also storing it in
     * currentIndex. A title that is no longer present makes indexOf return -1, which falls back to
     * 0. With titles [A, B, C], tag C gives 2 and tag X gives 0; an empty tag or an empty title
     * list also gives 0.
     */
    public int getSavedTabIndex() {
        String tag = TagIndexManager.getInstance().getTagValue(3);
        if (!TextUtils.isEmpty(tag) && titles.size() > 0) {
            currentIndex = titles.indexOf(tag);
            currentIndex = currentIndex > 0 ? currentIndex : 0;
        } else {
            currentIndex = 0;
        }
        return currentIndex;
    }

    protected int getListType() {
        // Returns 1 when logos are shown and 2 otherwise; the value is passed to
        // FollowedVM.loadMatches.
        return Constants.ScoreSetConstant.Companion.getShowLogo() ? 1 : 2;
    }

    public String getCurrentTitle() {
        // Returns null while currentIndex is past the end of the title list.
        if (titles.size() <= currentIndex) return null;
        return titles.get(currentIndex);
    }


    /**
     * Must return one page per title from createTitles, in the same order.
     */
    protected abstract List<BaseRefreshFragment> createFragments();

    protected abstract int getMatchType();

    protected abstract List<String> createTitles();

    public SlidingTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Needs viewPager from initView. The bus observers are tied to this fragment's lifecycle,
     * except the tab-change event at the end, which uses the view lifecycle.
     */
    @Override
    protected void bindEvent() {

        LiveEventBus.get("KEY_MATCH_ATTENTION_EVENT", MatchAttentionEvent.class)
                .observe(this, new Observer<MatchAttentionEvent>() {
                    @Override
                    public void onChanged(MatchAttentionEvent event) {
                        onMatchAttentionChanged(event);
                    }
                });
        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class).observe(this, new Observer<AttentionCountEvent>() {
            @Override
            public void onChanged(AttentionCountEvent event) {
                onAttentionCountChanged(event);
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, loginObserver);

        LiveEventBus.get("KEY_MatchCollectEvent", MatchCollectEvent.class).observe(this, new Observer<MatchCollectEvent>() {
            @Override
            public void onChanged(MatchCollectEvent event) {
                loadAttentionCount();
            }
        });
        LiveEventBus.get("inthe_score", Boolean.class).observe(this, BaseIndexFragment::setInTheScoreFlag);
        // Runs on every page change, whether it comes from a swipe, a tab click or setCurrentItem,
        // including the delayed restores.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Records the new page's title in tag slot 3, so getSavedTabIndex returns to this
                // page after a resume or a tab-change event.
                TagIndexManager.getInstance().updateTag(3, titles.get(position), false);
                // For sport code 1, positions 0, 1, 2 and 5 post true; every other position, and
                // every position for other sports, posts false.
                if (getMatchType() == 1 && (position == 0 || position == 1 || position == 2 || position == 5)) {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(true);
                } else {
                    LiveEventBus.get("KEY_FOOTBALL_TAB_CHANGE", Boolean.class).post(false);
                }
                SpUtil.putInt("KEY_MAIN_SCORE_FOOTBALL_TBA_SELECTED", position);
                Fragment fragment = fragments.get(position);
                currentIndex = position;
                // Posts true only when the first page is selected.
                LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class).post(position == 0);
                // Only score-list pages sync the shared match state and get refreshed.
                if (null != fragment && fragment instanceof BaseScoreListFragment) {
                    BaseScoreListFragment baseScoreListFragment = (BaseScoreListFragment) fragment;
                    String matchDate = baseScoreListFragment.getCurrentTime();
                    MatchHomeDataManager.getInstance().getCurrMatch().tabIndex = baseScoreListFragment.tabIndex;
                    MatchHomeDataManager.getInstance().setCurrMatchType(getMatchType());
                    // For sport codes 1 and 2, pager positions 0, 1, 2, 3 and 4 set match index 0,
                    // 5, 2, 1 and 3. For other sports, positions 0 and 1 set 0, 2 sets 1 and 3
                    // sets 3. Any position not listed leaves the previous index in place.
                    if (getMatchType() == 1 || getMatchType() == 2) {
                        if (position == 0) {
                            MatchHomeDataManager.getInstance().setCurrMatchIndex(0);
                        } else if (position == 2) {
                            MatchHomeDataManager.getInstance().setCurrMatchIndex(2);
                        } else if (position == 3) {
                            MatchHomeDataManager.getInstance().setCurrMatchIndex(1);
                        } else if (position == 4) {
                            MatchHomeDataManager.getInstance().setCurrMatchIndex(3);
                        } else if (position == 1) {
                            MatchHomeDataManager.getInstance().setCurrMatchIndex(5);
                        }
                    } else {
                        if (position == 0 || position == 1) {
                            MatchHomeDataManager.getInstance().setCurrMatchIndex(0);
                        } else if (position == 2) {
                            MatchHomeDataManager.getInstance().setCurrMatchIndex(1);
                        } else if (position == 3) {
                            MatchHomeDataManager.getInstance().setCurrMatchIndex(3);
                        }
                    }
                    // The date is read from the page before its refresh and becomes the shared
                    // current date.
                    MatchHomeDataManager.getInstance().setCurrMatchDate(matchDate);
                    baseScoreListFragment.refreshData(RefreshType.TAB_LOADING);
                    updateFilterButtonVisibility();
                }
                // On the default tab the badge is hidden and filters are reported off. On any
                // other tab the badge shows again only if its text is non-blank and not "0", which
                // reuses the count last written by setAttentionCount.
                if (position == getDefaultTabIndex()) {
                    setFilterVisible(false);
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(false);
                } else {
                    LiveEventBus.get("KEY_MatchFilterEvent1").post(true);
                    if (null == filterMsgView) return;
                    String num = filterMsgView.getText().toString();
                    if (!TextUtils.isEmpty(num) && num.trim().length() > 0 && !num.equals("0")) {
                        setFilterVisible(true);
                    } else {
                        setFilterVisible(false);
                    }
                }
            }
        });
        // Uses getViewLifecycleOwner, so this must run after the fragment's view exists.
        LiveEventBus.get("KEY_CHANGE_TAB_EVENT").observe(getViewLifecycleOwner(), BaseIndexFragment.this::onChangeTabEvent);
    }

    /**
     * Position of the tab that carries the badge and on which the filter is off; subclasses may
     * override it.
     */
    protected int getDefaultTabIndex() {
        return 5;
    }

    protected int getHotTabIndex() {
        return 1;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        // Also passed to loadMatches by the login and logout handlers.
        return R.layout.q_lz;
    }

    @Override
    protected void initData() {
        // Clearing first keeps the lists from doubling if initData runs again.
        titles.clear();
        fragments.clear();
        titles.addAll(createTitles());
        fragments.addAll(createFragments());
        CommonFragmentStateAdapter fragmentStateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentStateAdapter);
        tabLayout.setViewPager(viewPager, titles);
        // Keeps every page alive off screen, so pages are not recreated when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(getSavedTabIndex(), false);
            }
        }, 800);
        // The badge exists only if there is a tab at the default index; otherwise filterMsgView
        // stays null.
        if (titles.size() > getDefaultTabIndex()) {
            filterMsgView = tabLayout.getMsgView(getDefaultTabIndex());
            // The badge text is 8sp.
            filterMsgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            filterMsgView.setTextColor(SkinCompatResources.getColor(filterMsgView.getContext(), R.color.color_skin_txt));
            filterMsgView.setMinWidth((int) AppUtils.getDimension(R.dimen.dp_14));
            filterMsgView.setGravity(Gravity.CENTER);
            filterMsgView.setBackgroundColor(SkinCompatResources.getColor(filterMsgView.getContext(), R.color.color_theme_text_color));
            filterMsgView.setCornerRadius((int) AppUtils.getDimension(R.dimen.dp_7));
            filterMsgView.setStrokeWidth(0);
            filterMsgView.setPadding((int) AppUtils.getDimension(R.dimen.dp_2), (int) AppUtils.getDimension(R.dimen.dp_1), (int) AppUtils.getDimension(R.dimen.dp_2), (int) AppUtils.getDimension(R.dimen.dp_1));

            tabLayout.setMsgMargin(getDefaultTabIndex(),
                    (int) AppUtils.getDimension(R.dimen.dp_5), (int) AppUtils.getDimension(R.dimen.dp_3));
        }

        loadAttentionCount();
        // Followed matches are preloaded here only for sports other than code 1, with -1 passed in
        // place of the layout id.
        if (getMatchType() != 1) {
            followedVM.loadMatches(getMatchType(), getListType(), -1, RefreshType.NO_LOADING);
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Created here because initData, onResume and onChangeTabEvent post to it. The
        // LifecycleHandler is given this fragment.
        handler = new LifecycleHandler(this);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initView() {
        getView().setBackgroundColor(0);
        getView().setBackgroundColor(AppUtils.getColor(R.color.transparent));
        viewPager = findView(R.id.viewPagerScore);
        tabLayout = findView(R.id.slidingTabLayout);
        tabLayout.setSnapOnTabClick(true);
        placeholderView = findView(R.id.placeholder);
        filterIcon = (ImageView) findView(R.id.ivMatchFilter);
        // 足球、篮球的筛选按钮打开赛事筛选页（当前项目、今天的全部比赛）
        filterIcon.setOnClickListener(v -> {
            // Only league sports open the filter page, which receives the sport code as sportId;
            // for other sports the tap does nothing.
            if (MatchFilterConstants.isLeagueSport(getMatchType())) {
                Intent intent = new Intent(getContext(), MatchFilterActivity.class);
                intent.putExtra("sportId", getMatchType());
                startActivity(intent);
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Updates currentIndex as soon as a tab is clicked and posts the toast event on
                // every click.
                currentIndex = position;
                LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Hook that defaults to false. Returning true disables the filter in isFilterDisabled and
     * keeps the badge hidden for non e-sport types.
     */
    public boolean shouldHideFilter() {
        return false;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Counts the followed match ids for this sport on a background scheduler, then shows the count
     * on the main thread. A logged-in user is looked up by uid with the device id left empty, and
     * a guest by device id with the uid left empty. A null list counts as 0.
     */
    @SuppressLint("CheckResult")
    protected void loadAttentionCount() {
        Observable.just("").subscribeOn(Schedulers.single()).map(new Function<String, List<String>>() {
            @Override
            public List<String> apply(@io.reactivex.annotations.NonNull String input) {
                String userId = "";
                String deviceId = "";
                UserInfo userInfo = LoginManager.getUserInfo();
                if (!(userInfo == null)) {
                    userId = BaseHttpApi.getUidStr();
                } else {
                    deviceId = BaseHttpApi.getDeviceId();
                }
                return FollowedRepository.loadFollowedIds(userId, deviceId, getMatchType());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> collectIds) throws Exception {
                setAttentionCount(collectIds == null ? 0 : collectIds.size());
            }
        });
    }

    public void onMatchAttentionChanged(MatchAttentionEvent event) {
        // Jumps to the first page when the event's matchId equals this fragment's sport code.
        if (event.matchId == getMatchType()) {
            viewPager.setCurrentItem(0, false);
        }
    }

    public void updateFilterButtonVisibility() {
        // Posts false on key_hide_filter_button when the filter is disabled and true otherwise.
        if (isFilterDisabled()) {
            LiveEventBus.get("key_hide_filter_button").post(false);
        } else {
            LiveEventBus.get("key_hide_filter_button").post(true);
        }
    }

    /**
     * Shows the badge only for a positive total while a tab other than the default is selected.
     * The text is capped: 150 shows 99+ and 42 shows 42. A zero or negative total is still written
     * as text but the badge stays hidden.
     */
    protected void setAttentionCount(int total) {
        if (null == filterMsgView) return;
        if (total > 0 && currentIndex != getDefaultTabIndex()) {
            setFilterVisible(true);
        } else {
            setFilterVisible(false);
        }
        if (total > 99) {
            filterMsgView.setText("99+");
        } else {
            filterMsgView.setText(String.valueOf(total));
        }
        if (total <= 0) {
            setFilterVisible(false);
        }
    }

    @Override
    @CallSuper
    protected void observeEvent() {
        super.observeEvent();
        // Each successful followed-match load recounts the badge; errors go to the base observer.
        followedVM.followedMatches.observe(this, new LiveDataObserver<List<MatchScheduleListItemBean>>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
            }

            @Override
            public void onSuccess(List<MatchScheduleListItemBean> items) {
                loadAttentionCount();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        VibratorManager.INSTANCE.attachShock(this.tabLayout);
        // 当前显示的项目：加入它的列表推送房间（IM 未登录时 MatchPushManager 每 20 秒重试）
        MatchPushManager.getInstance().joinRoom(PushUtils.getInstance().getSportRoomId(getMatchType()));
        // Restores the saved tab 800 ms after each resume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(getSavedTabIndex(), false);
            }
        }, 800);
    }

    @Override
    public void onPause() {
        super.onPause();
        MatchPushManager.getInstance().disconnect();
    }
}
