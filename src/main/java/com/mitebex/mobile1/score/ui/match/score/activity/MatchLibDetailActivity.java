/*
 * Shows a league's detail page for football or basketball. The page has a collapsible header with
 * logo, names, counts and a follow button, and tabs below whose pages depend on the sport. Launch
 * parameters are read first, then views are bound and listeners and LiveData observers are
 * registered, and initData asks the view model for league info and the season list. League info
 * fills the header, tints the background and status bar and sets the follow button; the season
 * list picks the current season and only then builds the tab pages. Season picks and follow
 * results are posted on LiveEventBus keys.
 */
package com.mitebex.mobile1.score.ui.match.score.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.base.utils.launcher.entity.MatchLibDetailParams;
import com.mitebex.mobile1.baselib.api.data.AttentionResultBean;
import com.mitebex.mobile1.baselib.api.data.LeagueAttentionEvent;
import com.mitebex.mobile1.baselib.api.data.LeagueInfo;
import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.baselib.api.data.TabTypeIndex;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.statusbar.ColorUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.dialog.SeasonSelectDialog;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibBasketRankingFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibBasketballBestFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibDataFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibFootballBestFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibInfoBasketballNewFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibInfoFootballFragmentNew;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibIntegralFragmentNew;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibRankFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibScheduleFragment;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibDetailVM;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as an ARouter route, so it is opened by path with a MatchLibDetailParams extra named
 * "params".
 */
@Route(path = "/SCORE/MatchLibDetailActivity")
public class MatchLibDetailActivity extends BaseRefreshActivity {
    /**
     * Both ids start empty and keep that value if the launch extra is absent. seasonId is later
     * replaced by the season the season list resolves to, and again on each dialog pick.
     */
    private String leagueId = "";
    private String seasonId="";
    public ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    private ImageView backgroundView;
    private ImageView backButton;
    private LinearLayout attentionLayout;
    // 关注布局
    public TextView attentionText;
    // 关注/取关文字
    private ImageView attentionIcon;
    private ImageView logoView;
    public TextView cnNameView;
    public TextView enNameView;
    public TextView teamNumView;
    public TextView playerNumView;
    public TextView worthView;
    private AppBarLayout appBarLayout;
    private LinearLayout topRoot;
    private RelativeLayout titleLayout;
    private LinearLayout seasonContainer;
    // 赛季容器
    public TextView seasonNameView;
    // 选中的赛季名称
    private ImageView titleIcon;
    // 标题那的图标
    public TextView titleLeagueName;
    private FrameLayout rootLayout; // 需要改变颜色

    /**
     * Used only after the adapter and tab strip are attached in setupTabs, so it indexes the
     * per-sport tab list built there.
     */
    private int tabIndex =0;        // 要显示第几个tab
    /**
     * Chooses the tab set in setupTabs and the value label in initView and renderLeagueInfo.
     */
    private int sportType=0;         // 1-足球 2-篮球
    private PlaceholderView placeholderView;

    private MatchLibDetailVM viewModel;
    // VM
    private List<MatchLibSeason> seasons = new ArrayList<>();
    /**
     * Also handed to the season dialog to mark the current choice; it stays null until the first
     * successful season load.
     */
    private MatchLibSeason selectedSeason = null;  //获得选中的赛季
    /**
     * Held from the last successful info load. It is null until then, which makes follow clicks
     * no-ops and makes retry reload it.
     */
    private LeagueInfo leagueInfo;
    /**
     * Title of the visible tab, attached to the season-select event so receivers know which tab
     * was on screen; null when no titles were built.
     */
    private String tabName;

    /**
     * If the extra is missing or of another type, every field keeps its default, e.g. sportType 0
     * and empty ids.
     */
    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            Serializable serializable = getIntent().getSerializableExtra("params");
            if (serializable != null && serializable instanceof MatchLibDetailParams) {
                MatchLibDetailParams detailParams = (MatchLibDetailParams) serializable;
                seasonId = detailParams.getSeasonId();//注意：获取seasonId请使用DetailParams中的属性
                leagueId=detailParams.getLeagueId();
                sportType = detailParams.getSportType();
                tabIndex = detailParams.getTabIndex();
            }
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_match_lib_detail;
    }
    @Override
    public void initVM() {
        viewModel =getViewModel(MatchLibDetailVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findView(R.id.vp_match_lib_container);
        backgroundView=(ImageView) findView(R.id.iv_match_bg);
        tabLayout = (SlidingTabLayout) findView(R.id.stl_match_lib_tab_layout);
        backButton = (ImageView) findView(R.id.iv_match_lib_back);
        attentionLayout = (LinearLayout) findView(R.id.ll_match_lib_attention);
        attentionText = (TextView) findView(R.id.tv_match_lib_attention_text);
        attentionIcon = (ImageView) findView(R.id.iv_match_lib_attention_icon);
        logoView = (ImageView) findView(R.id.iv_match_lib_detail_icon);
        cnNameView = (TextView) findView(R.id.tv_match_lib_detail_cn_name);
        enNameView = (TextView) findView(R.id.tv_match_lib_detail_en_name);
        teamNumView = (TextView) findView(R.id.tv_match_lib_detail_team_num);
        playerNumView = (TextView) findView(R.id.tv_match_lib_detail_player_num);
        worthView = (TextView) findView(R.id.tv_match_lib_detail_worth);
        appBarLayout = (AppBarLayout) findView(R.id.app_bar_layout);
        topRoot = (LinearLayout) findView(R.id.ll_match_lib_detail_top_root);
        seasonContainer = (LinearLayout) findView(R.id.ll_detail_title_season);
        seasonNameView = (TextView) findView(R.id.tv_detail_title_season_name);
        titleLayout = (RelativeLayout) findView(R.id.rl_detail_title);
        titleIcon = (ImageView) findView(R.id.iv_detail_title_icon);
        titleLeagueName = (TextView) findView(R.id.tv_detail_title_league_name);
        rootLayout = (FrameLayout) findView(R.id.fl_match_lib_detail_root);
        placeholderView = (PlaceholderView) findView(R.id.pv_match_lib_placeholder);
        // 设置背景图
        backgroundView.setImageResource(2==sportType? R.drawable.bg_match_lib_basketball:R.drawable.bg_match_lib_football);
        // Placeholder texts stay until renderLeagueInfo replaces them. Each is replaced only when
        // the matching value is non-empty, so a league without a team count keeps "球队--".
        teamNumView.setText("球队--");
        playerNumView.setText("球员--");
        // Football shows squad value in euros. Any other sport type, basketball included, shows
        // the foreign-player count, matching the branch in renderLeagueInfo.
        if (sportType==1){
            worthView.setText("身价--欧元");
        }else {
            worthView.setText("外援--人");
        }
    }

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(this::onBackClick);
        // 选择赛季
        seasonContainer.setOnClickListener(v -> {
            // The list is empty until the first successful load, so taps before that do nothing
            // and give no vibration.
            if(seasons==null||seasons.isEmpty()){
                return;
            }
            // 弹出选择赛季弹窗
            VibratorManager.INSTANCE.vibrate();
            showSeasonDialog(seasons);
        });
        // 关注/取关
        attentionLayout.setOnClickListener(this::onAttentionClick);
        // 重新加载数据
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when fully expanded down to minus the total scroll
                // range, so this value is the collapsed fraction: a range of 400 and an offset of
                // -200 give 0.5.
                float expandedPercentage = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

                // The header fades out as the bar collapses (alpha 0.5 in that example). The
                // compact title fades in at half that rate (0.25) and jumps to full opacity only
                // when fully collapsed.
                topRoot.setAlpha(1 - expandedPercentage);
                if (expandedPercentage != 1) {
                    titleLayout.setAlpha(expandedPercentage / 2);
                } else {
                    titleLayout.setAlpha(1);
                }

            }
        });
        // Tabs are built only from a successful, non-empty season list; a failure shows the error
        // page instead.
        viewModel.seasons.observe(this, new Observer<LiveDataResult<List<MatchLibSeason>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibSeason>> listLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                if (listLiveDataResult.isSuccessed()) {
                    // 赛季列表
                    seasons.clear();
                    // Cleared first, so a retry replaces the previous seasons rather than
                    // appending to them.
                    seasons.addAll(listLiveDataResult.getData());
                    if (seasons.isEmpty()) {
                        // Returns before any tabs are built, leaving selectedSeason at whatever it
                        // held before.
                        showPageEmpty("");
                        return;
                    }
                    // 查看本地保存的赛季id是否存在于当前列表
                    boolean find = false;
                    // Keeps the season given at launch, or the last one picked, when the server
                    // still lists it. For example, seasonId "S2" with seasons [S3, S2] selects S2,
                    // not the first entry.
                    for (MatchLibSeason season : seasons) {
                        if (season != null && TextUtils.equals(seasonId, season.getSeasonId())) {
                            selectedSeason = season;
                            seasonId = selectedSeason.getSeasonId();
                            seasonNameView.setText(season.getSeasonName());
                            find = true;
                            break;
                        }
                    }
                    // 不存在选中季节，默认选中第一个
                    if (!find) {
                        // Falls back to the first listed season when no entry matches the current
                        // seasonId.
                        selectedSeason = seasons.get(0);
                        seasonId = selectedSeason.getSeasonId();
                        seasonNameView.setText(selectedSeason.getSeasonName());
                    }
                    // tabs
                    setupTabs();
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                }
            }
        });
        // League info only fills the header. Its failure shows the same error page as a season
        // failure, and the retry handler reloads whichever parts are needed.
        viewModel.leagueInfo.observe(this, new Observer<LiveDataResult<LeagueInfo>>() {
            @Override
            public void onChanged(LiveDataResult<LeagueInfo> leagueInfoLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                if (leagueInfoLiveDataResult.isSuccessed()) {

                    // 联赛信息
                    leagueInfo = leagueInfoLiveDataResult.getData();
                    renderLeagueInfo(leagueInfo);
                } else {
                    showPageError(leagueInfoLiveDataResult.getErrorMsg());
                }
            }
        });
        // Result of a follow request. On success with data, the local flag becomes 1, the button
        // switches to its remove style, a toast shows the count against the maximum, and an
        // attention event is posted. Success with null data only hides the loading indicators.
        viewModel.attentionResult.observe(this, new Observer<LiveDataResult<AttentionResultBean>>() {
            @Override
            public void onChanged(LiveDataResult<AttentionResultBean> leagueInfoLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                if (leagueInfoLiveDataResult.isSuccessed()) {
                    // 关注结果
                    AttentionResultBean data = leagueInfoLiveDataResult.getData();
                    if (data != null) {
                        if (leagueInfo != null) {
                            //关注成功就是代表普通联赛增加了热门联赛
                            leagueInfo.setFollowFlag(1);
                            updateAttentionButton(leagueInfo.getFollowFlag());
                        }
                        // E.g. getNum 3 and getMaxNum 10 give "添加热门成功（3/10)".
                        ToastUtils.show("添加热门成功（" + data.getNum() + "/" + data.getMaxNum() + ")");
                        //重要操作，需要刷新自选联赛操作
                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).post(new LeagueAttentionEvent());
                    }
                } else {
                    ToastUtils.show(leagueInfoLiveDataResult.getErrorMsg());
                }
            }
        });
        // Mirror of the follow observer for removal: the flag is set to 0, the button returns to
        // its add style and the same attention event is posted.
        viewModel.attentionResultSecond.observe(this, new Observer<LiveDataResult<AttentionResultBean>>() {
            @Override
            public void onChanged(LiveDataResult<AttentionResultBean> leagueInfoLiveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                if (leagueInfoLiveDataResult.isSuccessed()) {
                    // 取关结果
                    AttentionResultBean data = leagueInfoLiveDataResult.getData();
                    if (data != null) {
                        if (leagueInfo != null) {
                            //取关成功就是代表联赛移出了热门联赛
                            leagueInfo.setFollowFlag(0);
                            updateAttentionButton(leagueInfo.getFollowFlag());
                        }
                        ToastUtils.show("移出热门成功（" + data.getNum() + "/" + data.getMaxNum() + ")");
                        //重要操作，需要刷新自选联赛操作
                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class).post(new LeagueAttentionEvent());
                    }
                } else {
                    ToastUtils.show(leagueInfoLiveDataResult.getErrorMsg());
                }
            }
        });
        // Another screen can post on this key. An origin source of 1 or 2 switches to page 1,
        // which is the schedule tab in both sport layouts built by setupTabs.
        LiveEventBus
                .get("KEY_ToMatchList_Tab", TabTypeIndex.class)
                .observe(this, new Observer<TabTypeIndex>() {
                    @Override
                    public void onChanged(TabTypeIndex tabTypeIndex) {
                        int originSource=tabTypeIndex.originSource;
                        if (originSource==1||originSource==2){
                            viewPager.setCurrentItem(1);
                        }
                    }
                });
    }
    /**
     * 设置选项卡
     */
    private void setupTabs() {
        // Titles and fragments are filled in step, one pair per tab. The seasonId read here is the
        // one the season observer just resolved, so season-based fragments start with the current
        // season.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Football gets six tabs and basketball four. The schedule page is keyed by league and
        // sport rather than by season.
        if (sportType==1){
            // 概况
            titles.add("概况");
            fragments.add(MatchLibInfoFootballFragmentNew.newInstance(seasonId));
            // 赛程
            titles.add("赛程");
            fragments.add(MatchLibScheduleFragment.newInstance(leagueId,sportType));
            // 积分
            titles.add("积分");
            fragments.add(MatchLibIntegralFragmentNew.newInstance(sportType,seasonId));
            // 数据
            titles.add("数据");
            fragments.add(MatchLibDataFragment.newInstance(sportType));
            // 最佳
            titles.add("最佳");
            fragments.add(MatchLibFootballBestFragment.newInstance(sportType));
            // 资料
            titles.add("资料");
            fragments.add(MatchLibRankFragment.newInstance(sportType));

        }else if (sportType==2){
            // 概况
            titles.add("概况");
            fragments.add(MatchLibInfoBasketballNewFragment.newInstance(seasonId));
            // 赛程
            titles.add("赛程");
            fragments.add(MatchLibScheduleFragment.newInstance(leagueId,sportType));
            // 排名
            titles.add("排名");
            fragments.add(MatchLibBasketRankingFragment.newInstance(seasonId));
            // 最佳
            titles.add("最佳");
            fragments.add(MatchLibBasketballBestFragment.newInstance(sportType));

        }
        if (titles.size() == fragments.size()) {
            CommonFragmentStateAdapter pagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // The limit equals the page count, so every tab fragment stays alive and switching
            // tabs does not recreate them.
            viewPager.setOffscreenPageLimit(fragments.size());
            tabLayout.setViewPager(viewPager, titles);
            // Set after the adapter and tab strip are attached so the requested tab is both shown
            // and highlighted. ViewPager clamps an index past the end to the last page.
            viewPager.setCurrentItem(tabIndex);
        }
        // Reads back the current item rather than tabIndex, so the name matches the page actually
        // shown.
        tabName=titles.isEmpty()?null:titles.get(viewPager.getCurrentItem());
        // setOnPageChangeListener holds a single listener, so a repeat season load replaces the
        // earlier one instead of stacking vibrations.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The titles list captured here is the one built in this call, so its indexes line
                // up with the adapter just set.
                tabName=titles.get(i);
                // 震动反馈
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 返回点击
     * @param view
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 关注/取关
     *
     * @param view
     */
    private void onAttentionClick(View view) {
        // There is nothing to act on until league info has loaded.
        if (leagueInfo == null) {
            return;
        }
        VibratorManager.INSTANCE.vibrate(); // 震动反馈
        // Flag 0 sends a follow request and flag 1 a removal. Flag 2 sends nothing, and
        // updateAttentionButton also makes its button unclickable.
        if (leagueInfo.getFollowFlag() == 0) {
            //普通联赛，去关注
            viewModel.updateAttention(leagueId, sportType);
        } else if (leagueInfo.getFollowFlag() == 1) {
            viewModel.updateAttentionStatus(leagueId, sportType);
        }
    }

    /**
     * 重新加载数据
     *
     * @param view
     */
    private void onRetryClick(View view) {
        // League info is reloaded only if it never arrived. Seasons are always reloaded because
        // the tabs depend on them.
        showPageLoading();
        if (leagueInfo == null) {
            // 加载联赛信息
            viewModel.loadLeagueInfo(leagueId);
        }
        // 加载赛季
        viewModel.loadSeasons(leagueId);
    }

    /**
     * Returns whatever the header name view shows, which is the league name only after
     * renderLeagueInfo has run.
     */
    public String getCnName(){
        //获取联赛中文名称
        if (cnNameView!=null)return cnNameView.getText().toString();
        else return "";
    }

    /**
     * Gives the id resolved from the season list or the last dialog pick, or the launch value
     * before seasons load.
     */
    public String getSeasonId(){
        //获取当前联赛的季节id
        return seasonId;
    }

    /**
     * 赛季选择回调
     *
     * @param season
     */
    private void onSeasonSelected(MatchLibSeason season) {
        // Updates the local selection and header label, then tags the season with the visible
        // tab's title before posting it. The tabs themselves are not rebuilt here.
        if (season == null) {
            return;
        }
        // 选中的赛季
        selectedSeason = season;
        seasonId = selectedSeason.getSeasonId();
        seasonNameView.setText(season.getSeasonName());
        // 发送同步消息
        season.setTabName(tabName);
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).post(season);
    }

    /**
     * 更新关注按钮状态
     * 0-未关注 1-已关注(普通联赛，热门联赛，需要显示按钮) 2-==热门==联赛 需要屏蔽
     *
     * @param type
     */
    private void updateAttentionButton(int type) {
        // Flag 1 shows the remove label and stays clickable, so a second tap sends a removal.
        if (type == 1) {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(true);
            attentionLayout.setBackground(getDrawable(R.drawable.bg_attention_followed));
            attentionText.setText("- "+"移除");
            attentionText.setTextColor(Color.parseColor("#80ffffff"));
            attentionIcon.setVisibility(View.GONE);
        } else if (type == 2) {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(false);
            attentionLayout.setBackground(getDrawable(R.drawable.bg_attention_followed));
            attentionText.setText("已添加");
            attentionText.setTextColor(Color.parseColor("#80ffffff"));
            attentionIcon.setVisibility(View.GONE);
        } else { //当未关注状态，按钮可点，颜色突出显示
            // Every other flag lands here, not only 0, and gets the clickable add style with its
            // icon.
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(true);
            attentionLayout.setBackground(getDrawable(R.drawable.bg_attention_unfollowed));
            attentionText.setText("添加");
            attentionText.setTextColor(Color.parseColor("#ffffff"));
            attentionIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 渲染联赛信息
     *
     * @param leagueInfo
     */
    private void renderLeagueInfo(LeagueInfo leagueInfo) {
        // Leaves the header with its placeholders when a successful response carries no data.
        if (leagueInfo == null) {
            return;
        }
        // 图标
        ImgLoadUtil.loadImageWithMipmapPlaceholder(this, leagueInfo.getLogoUrl(), logoView);
        // 标题图标
        ImgLoadUtil.loadImageWithMipmapPlaceholder(this, leagueInfo.getLogoUrl(), titleIcon);
        // The button is set from the server flag; the follow observers later change the flag
        // locally without reloading info.
        updateAttentionButton(leagueInfo.getFollowFlag());

        //联赛规则--中文名
        SpUtil.putString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME", leagueInfo.getCnName() + "规则");
        // The name is also saved to preferences with the rule suffix just above, then shown in
        // both the header and the collapsed title.
        cnNameView.setText(leagueInfo.getCnName());
        titleLeagueName.setText(leagueInfo.getCnName());
        enNameView.setText(leagueInfo.getEnName());
        // Each count overwrites its placeholder only when present, e.g. team num "20" gives
        // "球队20".
        if (!TextUtils.isEmpty(leagueInfo.getTeamNum())) {
            teamNumView.setText("球队" + leagueInfo.getTeamNum());
        }
        if (!TextUtils.isEmpty(leagueInfo.getPlayerNum())) {
            playerNumView.setText("球员" + leagueInfo.getPlayerNum());
        }

        if (sportType==1){
            if (!TextUtils.isEmpty(leagueInfo.getPlayerValue())) {
                worthView.setText("身价" + leagueInfo.getPlayerValue() + "欧元");
            }
        }else {
            if (!TextUtils.isEmpty(leagueInfo.getForeignNum())) {
                worthView.setText("外援" + leagueInfo.getForeignNum() + "人");
            }
        }
        // 背景颜色
        String leagueColor = leagueInfo.getLeagueColor();
        // An empty colour falls back to one fixed colour for both the background and the status
        // bar.
        if (!TextUtils.isEmpty(leagueColor)) {
            // Accepts colours with or without the hash, e.g. "1A2B3C" becomes "#1A2B3C".
            if (!leagueColor.startsWith("#")) {
                leagueColor = "#" + leagueColor;
            }
            // Color.parseColor throws IllegalArgumentException for text it cannot parse. The catch
            // logs it and leaves the background and status bar unchanged.
            try {
                rootLayout.setBackgroundColor(Color.parseColor(leagueColor));
                // The status bar gets a blend of the fg_lib resource colour with the league
                // colour, not the raw league colour.
                int i = ColorUtil.blendColor(AppUtils.getColor(R.color.fg_lib), Color.parseColor(leagueColor));
                applyStatusBarColor(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            rootLayout.setBackgroundColor(Color.parseColor("#383955"));
            applyStatusBarColor(ColorUtil.blendColor(AppUtils.getColor(R.color.fg_lib), Color.parseColor("#383955")));
        }
    }

    /**
     * Re-inits ImmersionBar with the computed colour and light status-bar icons, picking the
     * navigation bar colour by night mode. This replaces the transparent setup from
     * initImmersionBar once league info loads.
     */
    private void applyStatusBarColor(int i) {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(true)
                    .statusBarColorInt(i)
                    .navigationBarColor(R.color.color_181920)
                    .keyboardEnable(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(true)
                    .statusBarColorInt(i)
                    .navigationBarColor(R.color.white)
                    .keyboardEnable(true)
                    .init();
        }


    }


    /**
     * 显示选择赛季弹窗
     * @param seasons
     */
    private void showSeasonDialog(List<MatchLibSeason> seasons) {
        if (seasons == null || seasons.isEmpty()) {
            return;
        }
        // The dialog receives the activity's seasons and current selection, and the pick comes
        // back through onSeasonSelected.
        SeasonSelectDialog dialog = new SeasonSelectDialog();
        dialog.setSeasons(seasons)
                .setSelectedSeason(selectedSeason)
                .setListener(season -> {
                    // 赛季选择回调
                    onSeasonSelected(season);
                })
                .showDialog(getSupportFragmentManager());
    }

    /**
     * Both loads start together, and their results arrive independently through the observers
     * registered in bindEvent.
     */
    @Override
    protected void initData() {
        // 联赛详情
        viewModel.loadLeagueInfo(leagueId);
        // 赛季
        viewModel.loadSeasons(leagueId);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initImmersionBar() {
        // The initial status bar is transparent in both modes; renderLeagueInfo later replaces it
        // with a league-tinted colour.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, .5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                    .init();
        }
    }
}
