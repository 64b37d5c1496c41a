/*
 * Shows a league's detail page: a header with logo, name, date range, prize pool and city; a
 * follow toggle; and sub tabs for standings, matches, teams and rankings, with KOG leaving out
 * teams. The intent supplies the league id, sport id, initial follow flag and the user's current
 * followed list. initData sets the header background and asks MatchDataVM for the league. Its
 * observer stores dataItem, applies the intent's follow flag, builds matchLib and binds the
 * header. A follow tap backs up the list, edits it, saves it through MatchLibVM, then flips the
 * flag or restores the backup according to sortResult. initTabs reads sportId and leagueId, so
 * they must be read from the intent before initView runs, and the view models must exist before
 * initAfterView and initData use them.
 */
package com.mitebex.mobile1.match.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.api.HotScheduleManager;
import com.mitebex.mobile1.baselib.api.MatchLibVM;
import com.mitebex.mobile1.baselib.data.MatchDataItem;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.entity.MatchLib;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.DefaultV;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.viewpager.NoScrollViewPager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsActivity;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.match.ui.fragment.CompetitionTeamFragment;
import com.mitebex.mobile1.match.ui.fragment.DataRankingFragment;
import com.mitebex.mobile1.match.ui.fragment.MatchIntegralFragment;
import com.mitebex.mobile1.match.ui.fragment.TournamentMatchListFragment;
import com.mitebex.mobile1.match.vm.MatchDataVM;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.task.RxAsyncTask;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据 - 比赛 - 子页面
 *
 */
@Route(path = "/E_MATCH/TEAM_DATA_DETAIL_ACTIVITY")
public class GameDataDetailActivity extends BaseESportsActivity {

    /** 子页面 TabLayout */
    private SlidingTabLayout subTabLayout;

    /** 子页面 ViewPager */
    private NoScrollViewPager subViewPager;

    /** 联赛 logo */
    private ImageView ivLeagueLogo;

    /** 联赛名称 */
    private TextView tvLeagueName;

    /** 联赛时间范围 */
    private TextView tvLeagueTime;

    /** 联赛奖励 */
    private TextView tvLeagueReward;

    /** 联赛地点 */
    private TextView tvLeagueLocation;

    /** 关注图标 */
    private ImageView ivAdd;

    /** 关注文字 */
    private TextView tvAdd;

    /** 顶部背景图 */
    private ImageView ivTopBg;

    /** 联赛ID */
    private long leagueId;

    /** sportId */
    private int sportId = 0;

    /** 是否默认关注 */
    private boolean isFollow = false;

    /** 关注列表 */
    private List<MatchLib> matchLibs;

    /** 保存前的关注列表 */
    private List<MatchLib> matchLibsBackup;

    /** 联赛数据 */
    private MatchDataItem dataItem;

    /** 当前联赛 */
    private MatchLib matchLib;

    /** 数据页面 viewModel */
    private MatchDataVM dataViewModel;

    /** 关注页面 viewModel */
    private MatchLibVM libViewModel;

    @Override
    protected void initView() {
        subViewPager = (NoScrollViewPager)findViewById(R.id.vp_match_sub);
        subTabLayout = (SlidingTabLayout)findViewById(R.id.stl_match_sub_tab);

        ivLeagueLogo = findViewById(R.id.iv_league_logo);
        tvLeagueName = findViewById(R.id.tv_league_name);
        tvLeagueTime = findViewById(R.id.tv_league_time);
        tvLeagueReward = findViewById(R.id.tv_league_reward);
        tvLeagueLocation = findViewById(R.id.tv_league_location);

        ivTopBg = findViewById(R.id.iv_top_bg);

        // llAdd is declared further down the class but is assigned here with the other follow
        // views.
        llAdd = findViewById(R.id.ll_add);
        ivAdd = findViewById(R.id.iv_add);
        tvAdd = findViewById(R.id.tv_add);

        // Tabs are built here from sportId and leagueId, so any value not yet read from the intent
        // falls back to the field defaults of 0.
        initTabs();
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra leaves the id at 0 and sportId at 0, which matches none of the sport
        // branches in initData.
        leagueId = intent.getLongExtra("leagueId", 0);
        sportId = intent.getIntExtra("sportId", 0);
        isFollow = intent.getBooleanExtra("isFollow", false);
        // Can be null when the caller passes no list; toggleFollow replaces null with an empty
        // list before editing.
        matchLibs = intent.getParcelableArrayListExtra("matchLibs");
    }

    @Override
    protected void initAfterView() {
        dataViewModel.dataItem.observe(this, new LiveDataObserver<MatchDataItem>() {
            @Override
            public void onSuccess(MatchDataItem matchDataItem) {
                // A null success result is ignored, leaving dataItem null so follow taps stay
                // disabled.
                if (matchDataItem != null) {
                    dataItem = matchDataItem;
                    // The follow state from the intent overrides the loaded item's value, stored
                    // as 1 for followed and 0 for not.
                    dataItem.isFollow = isFollow ?1 : 0;
                    // This snapshot of the league is what gets appended to the followed list when
                    // the user follows it.
                    matchLib = MatchLib.getMatchLib(dataItem);
                    bindData();
                }
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                // Shows the server message after the default error handling.
                ToastUtils.show(msg);
            }
        });
        // Every saveLibOrder result, successful or not, lands in handleFollowResult.
        libViewModel.sortResult.observe(this, GameDataDetailActivity.this::handleFollowResult);
    }

    @Override
    protected void initData() {
        // Header background depends on the game; an unmatched sportId keeps the layout's default
        // background.
        if (sportId == MatchEnum.DOTA.code) {
            ivTopBg.setBackgroundResource(R.drawable.q_w7);
        } else if (sportId == MatchEnum.CS.code) {
            ivTopBg.setBackgroundResource(R.drawable.q_wz);
        } else if (sportId == MatchEnum.LOL.code) {
            ivTopBg.setBackgroundResource(R.drawable.q_0j);
        } else if (sportId == MatchEnum.KOG.code) {
            ivTopBg.setBackgroundResource(R.drawable.q_0h);
        }

        // Results arrive through the dataItem observer registered in initAfterView.
        dataViewModel.loadDataItem(leagueId, sportId);
    }

    @Override
    protected void initVM() {
        dataViewModel = getViewModel(MatchDataVM.class);
        libViewModel = getViewModel(MatchLibVM.class);
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.k_t;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 初始化页面tab
     */
    private void initTabs() {
        List<Fragment> fragmentList = new ArrayList<>();

        // The standings and match list fragments take the league id as a string, so the long is
        // converted by concatenation.
        fragmentList.add(MatchIntegralFragment.newInstance(sportId, leagueId + "", false));
        fragmentList.add(TournamentMatchListFragment.newInstance(sportId, leagueId + ""));
        String[] titlesArr;
        // KOG gets three tabs (standings, matches, rankings) while other sports insert the team
        // tab at index 2 for four; each titles array must stay index-aligned with fragmentList.
        if (sportId == MatchEnum.KOG.code) {
            titlesArr = new String[]{"赛况", "比赛", "数据榜"};
            /** 数据列表 */
            fragmentList.add(DataRankingFragment.newInstance(leagueId, sportId));
        } else {
            titlesArr = new String[]{"赛况", "比赛", "战队", "数据榜"};
            /** 战队列表 */
            fragmentList.add(CompetitionTeamFragment.newInstance(leagueId, sportId));
            /** 数据列表 */
            fragmentList.add(DataRankingFragment.newInstance(leagueId, sportId));

        }

        CommonFragmentStateAdapter commonVpStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(),
                fragmentList);
        subViewPager.setAdapter(commonVpStateAdapter);

        // Keeps every sub page alive once created so switching tabs does not rebuild it.
        subViewPager.setOffscreenPageLimit(fragmentList.size());
        subTabLayout.setViewPager(subViewPager, titlesArr);
        /** 设置viewPager可以滑动 */
        subViewPager.setScroll(true);
        /** 点击导航栏时直接切换 */
        subTabLayout.setSnapOnTabClick(true);

        subViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Vibrates on every page change, whether from swiping or a tab tap.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void bindListeners() {
        findView(R.id.iv_common_title_left_back).setOnClickListener(this::onBackClick);
        llAdd.setOnClickListener(this::onFollowClick);
    }
    /**
     * 点击返回按钮
     * @param v 控件
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 关注/取消关注
     * @param v 控件
     */
    private void onFollowClick(View v) {
        toggleFollow();
    }

    /**
     * 关注/取消关注
     */
    private void toggleFollow() {
        // Taps are ignored until the league data has loaded, because both branches below depend on
        // dataItem.
        if (dataItem == null) {
            return;
        }
        VibratorManager.INSTANCE.vibrate();
        if (matchLibs == null) {
            matchLibs = new ArrayList<>();
        }
        // Copies the list before the edit so a failed save can put back the entries as they were;
        // only the list is copied, not its MatchLib items.
        matchLibsBackup = new ArrayList<>(matchLibs);

        showDialogLoading();

        // The list edit happens in doInThread, and doInUIThread then hands the edited list to
        // saveLibOrder; the loading dialog stays up until handleFollowResult hides it.
        RxJavaUtils.execute(new RxAsyncTask<String, String>("") {

            @Override
            public String doInThread(String s) {
                // When followed, the first entry whose tournament id equals dataItem.id parsed as
                // a long is removed; if none matches, the list is saved unchanged.
                if (dataItem.isFollow == 1) {
                    MatchLib item = null;
                    for (MatchLib v : matchLibs) {
                        if (v.getTournamentId() == StringParser.toLong(dataItem.id)) {
                            item = v;
                            break;
                        }
                    }
                    if (item != null) {
                        matchLibs.remove(item);
                    }

                } else {
                    // When not followed, the snapshot built from the loaded league is appended to
                    // the end of the list.
                    matchLibs.add(matchLib);
                }
                return "";
            }

            @Override
            public void doInUIThread(String s) {
                /* 处理完成之后 进行保存数据，触发排序操作 */
                libViewModel.saveLibOrder(matchLibs);
            }
        });
    }

    /**
     * 处理排序结果
     * @param result result
     */
    private void handleFollowResult(LiveDataResult result) {
        // The dialog is hidden on both success and failure.
        hideDialogLoading();
        if (result.isSuccessed()) {
            // Flips the flag: 1 - 1 = 0 and |1 - 0| = 1, so a followed league becomes unfollowed
            // and the reverse.
            dataItem.isFollow = Math.abs(1 - dataItem.isFollow);
            // The toast reads the flag after the flip, so it reports the new state.
            ToastUtils.show(dataItem.isFollow == 1 ? "关注成功" : "取消关注成功");
            refreshFollowState();
            // After a successful save, the edited list is stored and the league id is posted on
            // "SCORE_HOT_SCHEDULE_CHANGE" so other screens listening for it can refresh.
            HotScheduleManager.saveHotMatchLibs(matchLibs);
            LiveEventBus
                    .get("SCORE_HOT_SCHEDULE_CHANGE", Long.class)
                    .post(StringParser.toLong(dataItem.id));
        } else {
            // On failure the pre-edit copy replaces the edited list, and dataItem.isFollow stays
            // as it was.
            if (matchLibsBackup != null) {
                matchLibs = matchLibsBackup;
            }
            showToastMsgLong("操作失败");
        }
    }

    /**
     * 刷新关注状态
     */
    private void refreshFollowState() {
        // 0 shows the add background, the plus icon and white "添加"; any other value hides the icon
        // and shows "已添加" in white at about half opacity (alpha 0x80).
        llAdd.setBackgroundResource(dataItem.isFollow == 0 ? R.drawable.k_o : R.drawable.q_cv);
        ivAdd.setVisibility(dataItem.isFollow == 0 ? View.VISIBLE : View.GONE);
        tvAdd.setText(dataItem.isFollow == 0 ? "添加" : "已添加");
        tvAdd.setTextColor(Color.parseColor(dataItem.isFollow == 0 ? "#ffffff" : "#80ffffff"));
    }

    /**
     * 关注
     */
    private LinearLayout llAdd;

    /**
     * 绑定数据
     */
    private void bindData() {
        ImgLoadUtil.loadImage(this, dataItem.logoUrl, ivLeagueLogo);
        tvLeagueName.setText(dataItem.cnName);
        // A null or empty end time is shown as "?", giving text such as "start - ?".
        tvLeagueTime.setText(dataItem.startTime + " - " + (TextUtils.isEmpty(DefaultV.orEmpty(dataItem.endTime)) ? "?" : dataItem.endTime));
        tvLeagueReward.setText(dataItem.pricePool);
        tvLeagueLocation.setText(dataItem.cityName);
        // Follow views are refreshed here because the flag was just set from the intent.
        refreshFollowState();
    }
}
