/*
 * Builds the e-sports match home screen: one sub-page per enabled game, in the fixed order LOL,
 * DOTA, CS, KOG, is placed in a ViewPager bound to a sliding tab strip. currentIndex and
 * currentSportCode follow the selected page. A game switch can come from the type tab widget, the
 * "key_esports_tab_change" event or a sticky COMMON_JUMP_* event, and each one ends in
 * switchToSport. When the page really changes, the pager listener updates the code and posts
 * MATCH_LIST_CHANGE. The shared handler runs hideTask, which collapses the type tab list and
 * restores the floating button; each interaction removes it and posts it again, so only the latest
 * delay counts. Score pushes are forwarded only when the score screen is in front and the push is
 * for the selected game.
 */
package com.mitebex.mobile1.match.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.entity.BaseBehavior;
import com.mitebex.mobile1.baselib.utils.ListUtil;
import com.mitebex.mobile1.common.base.LifecycleHandler;
import com.mitebex.mobile1.common.im.entity.ESportPush;
import com.mitebex.mobile1.common.im.entity.ESportPushEvent;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.AnimUtil;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.vm.CommonVM;
import com.mitebex.mobile1.config.match.MatchESportConfig;
import com.mitebex.mobile1.manager.BehaviorReportManger;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.match.manager.ESportPushManager;
import com.mitebex.mobile1.match.ui.activity.MatchFilterESportsActivity;
import com.mitebex.mobile1.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.match.ui.fragment.MatchHomeSubESportsFragment;
import com.mitebex.mobile1.match.util.MatchUtil;
import com.mitebex.mobile1.match.widget.MatchTypeTab;
import com.mitebex.mobile1.utils.TagIndexManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞赛事首页
 */
@Route(path = "/E_MATCH/MatchHomeESportsFragment")
public class MatchHomeESportsFragment extends BaseESportsFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CommonVM commonVm;
    private ImageView filterIcon;
    /**
     * Last date received on MATCH_LIST_SELECT_DATE, passed to the filter screen; it stays null
     * until that event arrives.
     */
    private String selectedDate;
    private MatchTypeTab matchTypeTab;
    private LinearLayout suspendLayout;
    private ImageView selectedTabIcon;
    private List<Fragment> fragments;
    private final long switchInterval = 5000L;
    /**
     * Starts as the DOTA code, but setupTabs overwrites it with the first enabled game's code
     * unless no game is enabled.
     */
    private int currentSportCode = MatchEnum.DOTA.code;

    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Page position reported by the sub-fragments through pageChangeListener; hideTask shows the
     * floating button only while this is 0.
     */
    private int currentPosition = 0;

    private String currentSportDesc = MatchEnum.LOL.desc;
    /**
     * Runs hideTask; onDestroy removes everything still queued so it cannot touch views after the
     * fragment is gone.
     */
    private final Handler handler = new LifecycleHandler(this);
    /**
     * Index of the selected game, valid for both tabTitles and fragments because setupTabs fills
     * them in step.
     */
    private int currentIndex = 0;
    /**
     * 定时自动收起任务
     */
    private final Runnable hideTask = new Runnable() {
        // Fades the type tab list out over 400 ms, then brings the floating button back only on
        // the first sub-page.
        @Override
        public void run() {
            // 自动隐藏 Tab 列表
            AnimUtil.hideView(matchTypeTab, 400L);
            // 悬浮按钮显示
            setSuspendVisible(currentPosition == 0);
        }
    };
    /**
     * Kept in a field so the observer passed to the "esportScore" channel is one fixed instance.
     */
    private Observer<String> scoreObserver = (Observer<String>) this::onScorePush;

    /**
     * 子页面切换监听
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Remember the sub-page so the next hideTask run knows whether to show the floating
            // button.
            currentPosition = position;
            // Swiping a sub-page replaces any pending 5000 ms hide with a 100 ms one, so the type
            // list collapses almost at once.
            handler.removeCallbacks(hideTask);
            handler.postDelayed(hideTask, 100L);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 不处理
        }
    };

    /**
     * Adds titles and fragments in the same order, so index i names the same game in both lists.
     * tabIcon keeps the icon of the first enabled game only, which is why each later branch checks
     * for -1.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();
        // 要显示的入口 icon 图,只显示第一个开启的,所以注意顺序
        int tabIcon = -1;
        // 英雄联盟
        if (MatchESportConfig.isLolEnabled()) {
            tabTitles.add(MatchEnum.LOL.desc);
            Fragment lolFragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.LOL, -1);
            ((MatchHomeSubESportsFragment) lolFragment).setOnPageChangeListener(pageChangeListener);
            fragments.add(lolFragment);
            tabIcon = R.drawable.e_li;
        }
        // DOTA2
        if (MatchESportConfig.isDotaEnabled()) {
            tabTitles.add(MatchEnum.DOTA.desc);
            Fragment dotaFragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.DOTA, -1);
            ((MatchHomeSubESportsFragment) dotaFragment).setOnPageChangeListener(pageChangeListener);
            fragments.add(dotaFragment);
            if (tabIcon == -1) {
                tabIcon = R.drawable.e_ld;
            }
        }
        // CS:GO
        if (MatchESportConfig.isCsEnabled()) {
            tabTitles.add(MatchEnum.CS.desc);
            Fragment csFragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.CS, -1);
            ((MatchHomeSubESportsFragment) csFragment).setOnPageChangeListener(pageChangeListener);
            fragments.add(csFragment);
            if (tabIcon == -1) {
                tabIcon = R.drawable.e_l5;
            }
        }
        // 王者荣耀
        if (MatchESportConfig.isKogEnabled()) {
            tabTitles.add(MatchEnum.KOG.desc);
            Fragment kogFragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.KOG, -1);
            ((MatchHomeSubESportsFragment) kogFragment).setOnPageChangeListener(pageChangeListener);
            fragments.add(kogFragment);
            if (tabIcon == -1) {
                tabIcon = R.drawable.e_lr;
            }
        }

        // With no game enabled, the method returns before any adapter is set, leaving
        // currentSportCode at its DOTA default and tabTitles empty.
        if (tabTitles.isEmpty() || fragments.isEmpty() || tabTitles.size() != fragments.size()) {
            Logan.log("未开启显示任何电竞赛事");
            return;
        }

        //entry icon config
        selectedTabIcon.setImageResource(tabIcon);

        //viewPager config
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every game's sub-page alive while the user
        // switches games.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                // Guards the tabTitles lookup against a position outside the title list.
                if (position < 0 || position >= tabTitles.size()) {
                    return;
                }
                // Reports the newly selected game's tag with false; onResume reports the current
                // one with true.
                TagIndexManager.getInstance().updateTag(2, buildTagKey(tabTitles.get(position)), false);
                currentIndex = position;
                // The code is looked up from the tab title. Other screens learn the new game
                // through MATCH_LIST_CHANGE.
                currentSportCode = MatchEnum.getCode(tabTitles.get(position));
                LiveEventBus.get("MATCH_LIST_CHANGE", Integer.class).post(currentSportCode);
            }
        });

        // The pager fires no selection for its initial page, so the first game's code is set here
        // by hand.
        currentSportCode = MatchEnum.getCode(tabTitles.get(0));
    }

    /**
     * Taps are ignored while the floating button is gone.
     */
    private void onSuspendClick(View view) {
        if (suspendLayout.getVisibility() == View.GONE) {
            return;
        }
        showSuspend();
    }

    /**
     * 接收后台发送过来的比分推送
     */
    private void onScorePush(String data) {
        // Drops the push unless the saved score-tab flag is 1 and the saved main-tab position is
        // 0; for example, flags 1 and 2 return early.
        Logan.log("matchObserver", data);
        // 比分 tab 是否选中
        int tbSelect = SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0);
        // 主 tab 选中的位置
        int selectPosition = SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1);
        //如果比分 tab 未选中或者主 tab 选中的位置不是第一页就不处理比分数据
        if (tbSelect != 1 || selectPosition != 0) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // An exception thrown while parsing or reading the push is caught and printed, so one bad
        // payload drops only that push.
        try {
            ESportPush push = JsonUtil.fromJson(data, ESportPush.class);
            int sportId = push.getSportId();
            // 只处理当前电竞类型的推送
            if (currentSportCode != sportId) {
                return;
            }
            List<ESportPushEvent> events = push.getEvents();
            if (events == null || events.isEmpty()) {
                return;
            }
            // The push is broadcast on MATCH_PUSH_SCORE first, then handed to the push manager.
            LiveEventBus.get("MATCH_PUSH_SCORE", ESportPush.class).post(push);
            ESportPushManager.getInstance().handlePush(push);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindListeners() {
        matchTypeTab.setOnMatchTabSelectedListener(this::onMatchTabSelected);
        LiveEventBus.get("key_esports_tab_change", String.class).observe(this, this::onEsportTabChange);
    }

    private void onEsportTabChange(String sportsType) {
        // Selecting the game that is already current does nothing, so the hide timer is not reset.
        if (currentSportCode == MatchEnum.getCode(sportsType)) {
            return;
        }
        // currentIndex is set before buildToastText so the toast names the new game; an unknown
        // name maps to index 0.
        currentIndex = indexOfSport(sportsType);
        currentSportDesc = sportsType;
        LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(buildToastText());
        switchToSport(sportsType);
        selectedTabIcon.setImageResource(MatchUtil.getSportIcon(sportsType));
        //点击后先取消，再执行
        handler.removeCallbacks(hideTask);
        //5000毫秒后取消菜单
        handler.postDelayed(hideTask, 5000L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j_l;
    }

    @Override
    protected void initData() {
        // Reports the app start only for a logged-in user, as loadOnResume also does.
        if (LoginManager.isLoggedIn()) {
            commonVm.commitAppStart();
        }
    }

    @Override
    protected void initVM() {
        commonVm = getViewModel(CommonVM.class);
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.stl_match_tab);
        viewPager = (ViewPager) findView(R.id.vp_match_home);
        filterIcon = (ImageView) findView(R.id.iv_match_filter);
        matchTypeTab = (MatchTypeTab) findView(R.id.matchTypeTab);
        suspendLayout = (LinearLayout) findView(R.id.ll_suspend);
        selectedTabIcon = (ImageView) findView(R.id.iv_selected_tab);
        // The push manager is initialised before the tabs are built; onResume attaches it and
        // onDestroy detaches and clears it.
        ESportPushManager.getInstance().init();
        setupTabs();
        // The click listener is set last, after setupTabs has filled the tab icon.
        suspendLayout.setOnClickListener(this::onSuspendClick);
    }

    @Override
    protected void loadOnResume() {
        if (LoginManager.isLoggedIn()) {
            commonVm.commitAppStart();
        }
    }

    @Override
    protected void observeEvent() {
        //筛选入口
        LiveEventBus.get("MATCH_TAB_COLLECTION", Boolean.class).observe(this, this::setFilterVisible);
        // 无论什么时机跳转dota，都通过公共切换到对应tab
        LiveEventBus.get("COMMON_JUMP_DOTA", Boolean.class).observeSticky(this, this::jumpToDota);
        LiveEventBus.get("COMMON_JUMP_LOL", Boolean.class).observeSticky(this, this::jumpToLol);
        LiveEventBus.get("COMMON_JUMP_CS", Boolean.class).observeSticky(this, this::jumpToCs);
        LiveEventBus.get("COMMON_JUMP_KOG", Boolean.class).observeSticky(this, this::jumpToKog);
        LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).observe(this, this::setSelectedDate);
        LiveEventBus.get("MATCH_MATCH_FILTER", String.class).observe(this, this::openFilter);
        LiveEventBus.get("MATCH_NOTICE_CONFIG", String.class).observe(this, this::openNoticeConfig);
        LiveEventBus.get("MATCH_LIST_SCROLL", String.class).observe(this, this::onMatchListScroll);
        LiveEventBus.get("esportScore", String.class).observe(this, scoreObserver);
        // showToastTip acts only on one action value.
        LiveEventBus.get("KEY_BAR_SCOLL_TOTAST", Integer.class).observe(this, this::showToastTip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ESportPushManager.getInstance().detach(getBaseActivity());
        // Stops any queued hideTask once the views are being destroyed.
        handler.removeCallbacksAndMessages(null);
        ESportPushManager.getInstance().clear();
    }

    @Override
    public void onPause() {
        // Behaviour reporting stops before super.onPause and restarts after super.onResume.
        BehaviorReportManger.getInstance().stopReport(BaseBehavior.BehaviorType.HOME_TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册推送监听
        ESportPushManager.getInstance().attach(getBaseActivity());
        //更新焦点状态
        if (!tabTitles.isEmpty()) {
            TagIndexManager.getInstance().updateTag(2, buildTagKey(tabTitles.get(currentIndex)), true);
        }
        BehaviorReportManger.getInstance().startReport(BaseBehavior.BehaviorType.HOME_TAG);
    }

    private void showToastTip(Integer action) {
        // Only action value 6 posts the toast; any other value is ignored.
        if (action == 6) {
            LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(buildToastText());
        }
    }

    /**
     * Joins the game name and the current sub-tab title with separator, giving "<game>-<sub tab>",
     * or the game name alone if the fragment is not a MatchHomeSubESportsFragment. It reads
     * tabTitles.get(currentIndex) without a check, so at least one game must be enabled.
     */
    public String buildToastText() {
        List<String> words = new ArrayList<>();
        int code = MatchEnum.getCode(tabTitles.get(currentIndex));
        String matchTypeStr = MatchEnum.typeOfValue(code).desc;
        words.add(matchTypeStr);
        Fragment fragment = ListUtil.get(this.fragments, currentIndex);
        if (fragment != null && fragment instanceof MatchHomeSubESportsFragment) {
            String curSubTabName = ((MatchHomeSubESportsFragment) fragment).getCurrentTitle();
            words.add(curSubTabName);
        }
        return StringUtils.join(separator, words);
    }

    /**
     * Instance field, so it is assigned at construction, before buildToastText can run.
     */
    String separator = "-";

    /**
     * 切换电竞类型
     */
    private void onMatchTabSelected(String matchType) {
        // Compares codes, not titles, so a request for the selected game returns before any toast
        // or timer change.
        if (currentSportCode == MatchEnum.getCode(matchType)) {
            return;
        }
        currentIndex = indexOfSport(matchType);
        currentSportDesc = matchType;
        LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(buildToastText());
        switchToSport(matchType);
        selectedTabIcon.setImageResource(MatchUtil.getSportIcon(matchType));
        //点击后先取消，再执行
        handler.removeCallbacks(hideTask);
        //5000毫秒后取消菜单
        handler.postDelayed(hideTask, 5000L);
    }

    /**
     * 找到对应的fragment,切换详细的顶级标签
     * Find the fragment corresponding to the type,switch the detailed top tags
     */
    private void switchToSport(String sport) {
        // No effect when no game is enabled or the name is empty. setCurrentItem notifies the
        // pager listener only if the position changes.
        if (tabTitles.isEmpty() || TextUtils.isEmpty(sport)) {
            return;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(indexOfSport(sport));
        }
    }

    /**
     * 根据赛事找到tab标签下标
     * Find the tab label subscript by the event
     */
    private int indexOfSport(String sport) {
        // Exact title match. With only DOTA and KOG enabled, tabTitles is [DOTA, KOG]: KOG gives
        // 1, while LOL gives the fallback 0 and lands on DOTA.
        if (tabTitles.isEmpty() || TextUtils.isEmpty(sport) || viewPager == null) {
            return 0;
        }
        for (int i = 0; i < tabTitles.size(); i++) {
            if (sport.equals(tabTitles.get(i))) {
                return i;
            }
        }
        return 0;
    }

    //region 隐藏悬浮按钮
    private void setSuspendVisible(boolean visible) {
        // Both branches return early when the button is already in the requested state, so
        // repeated calls do not replay the animation.
        if (visible) {
            if (suspendLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            suspendLayout.setAnimation(AnimationUtils.makeInAnimation(getBaseActivity(), false));
            suspendLayout.setVisibility(View.VISIBLE);
        } else {
            if (suspendLayout.getVisibility() == View.GONE) {
                return;
            }
            suspendLayout.setVisibility(View.GONE);
            suspendLayout.setAnimation(AnimationUtils.makeOutAnimation(getBaseActivity(), true));
        }
    }

    private void showSuspend() {
        // When matchTypeTab.getNum() is 1 or less, the list is not opened and the hide timer is
        // left alone.
        if (matchTypeTab.getNum() <= 1) {
            return;
        }
        // Swaps the floating button for the type tab list, then allows 5000 ms before hideTask
        // collapses it again.
        setSuspendVisible(false);
        AnimUtil.showView(matchTypeTab, 400);
        //点击后先取消，再执行
        handler.removeCallbacks(hideTask);
        //5000毫秒后取消菜单
        handler.postDelayed(hideTask, 5000);
    }
    //endregion

    //region 广播监听

    /**
     * 跳转到dota
     */
    private void jumpToDota(Boolean jump) {
        // The Boolean payload is ignored; if DOTA is not enabled, indexOfSport sends the pager to
        // the first tab.
        switchToSport(MatchEnum.DOTA.desc);
    }


    private void jumpToLol(Boolean jump) {
        switchToSport(MatchEnum.LOL.desc);
    }


    private void jumpToCs(Boolean jump) {
        switchToSport(MatchEnum.CS.desc);
    }

    /**
     * 跳转到KOG tab 王者
     */
    private void jumpToKog(Boolean jump) {
        switchToSport(MatchEnum.KOG.desc);
    }

    /**
     * 更新当前选中的日期
     */
    private void setSelectedDate(String date) {
        this.selectedDate = date;
    }

    private void openFilter(String clickAction) {
        // Passes the selected game code and the last date, which may still be null.
        MatchFilterESportsActivity.start(getBaseActivity(), currentSportCode, selectedDate);
    }

    private void setFilterVisible(Boolean showFilter) {
        // INVISIBLE keeps the icon's space in the layout, so the header does not shift when the
        // filter is toggled.
        if (showFilter) {
            filterIcon.setVisibility(View.VISIBLE);
        } else {
            filterIcon.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 点击消息通知事件
     */
    private void openNoticeConfig(String clickAction) {
        // The click action string is not used; the notice settings screen always opens.
        MatchNoticeConfigESportsActivity.launch(getBaseActivity());
    }

    /**
     * 滑动 收起
     *
     * @param event dont care the event's action
     */
    private void onMatchListScroll(String event) {
        // Scrolling the match list collapses the type list 200 ms later, replacing any longer
        // pending delay.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 200);
    }

    //endregion
    public String buildTagKey(String content) {
        // 格式: code-desc$
        return MatchEnum.getCode(content) + "-" + content + "$";
    }


}
