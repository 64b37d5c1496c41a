/*
 * Shows a team's detail page: a collapsing header with logo, names and a follow button, above four
 * tabbed pages built for one season. getIntentData sets teamId and sportId, and initData then asks
 * the view model for the base info and the season list. The two LiveData observers in bindEvent
 * fill the header and, once seasons arrive, pick a season and build the tabs. The activity holds
 * the season state (seasonId, selectedSeason) that each tab fragment is created with, and exposes
 * it through public getters. Choosing another season in the dialog updates that state and asks
 * every tab to reload; sportId 1 gets the football data and lineup pages, any other value the
 * basketball ones.
 */
package com.mitebex.mobile1.score.ui.match.score.activity;

import android.graphics.Color;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamBaseInfo;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamSeason;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibTeamDetailDataBasketBallFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibTeamDetailDataFooterBallFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibTeamDetailInfoFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibTeamDetailLineupBasketBallFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibTeamDetailLineupFooterBallFragment;
import com.mitebex.mobile1.score.ui.match.score.fragment.MatchLibTeamDetailScheduleFragment;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队详情
 * footer:球队详情
 * basketball:球队详情
 */
@Route(path = "/SCORE/MatchLibDetailTeamActivity")
public class MatchLibTeamDetailActivity extends BaseRefreshActivity {
    /**
     * Holds the four tab pages; setupTabs gives it a new adapter each time it runs.
     */
    public ViewPager viewPager;

    private SlidingTabLayout tabLayout;
    private ImageView backButton;
    private ImageView logoIcon;
    private ImageView titleIcon;
    private ImageView backgroundImage;
    private ImageView attentionIcon;
    private LinearLayout topRoot;
    private LinearLayout seasonLayout;

    public TextView cnNameText;
    public TextView enNameText;
    public TextView  teamNumText;
    public TextView playerNumText;
    public TextView worthText;
    public TextView attentionText;
    public TextView seasonNameText;
    public TextView leagueNameText;
    private AppBarLayout appBarLayout;
    private RelativeLayout titleLayout;

    private FrameLayout rootLayout;
    private LinearLayout attentionLayout;
    private PlaceholderView placeholderView;

    /**
     * Page index that setupTabs restores. Nothing in this class changes it, so the tabs always
     * open on the first page.
     */
    private int currentItem = 0;
    public int teamId;
    /**
     * Id string of the selected season, taken from getSeasonIdArray. It is null until the season
     * list arrives, and it is passed to every tab fragment when that fragment is created.
     */
    public String seasonId;
    /**
     * A value of 1 selects the football pages and background; other values select the basketball
     * variants. The header drawable check tests for 2 instead.
     */
    public int sportId;

    /**
     * Cleared and refilled by the seasons observer and shown by the season dialog. It is empty
     * until the first successful load, so a tap on the season name before then does nothing.
     */
    private List<MatchLibTeamSeason> seasonList = new ArrayList<>();
    /**
     * Stays null until the seasons observer picks one. Once it is set, the first-entry fallback in
     * that observer no longer applies.
     */
    private MatchLibTeamSeason selectedSeason = null;

    private MatchLibTeamDetailVM viewModel;
    /**
     * Mirrors how the follow button looks. The click handler reads it to decide which view-model
     * call to send and which state to switch to.
     */
    private boolean followed = false;

    @Override
    public int getLayoutId() {
        return R.layout.q_v5;
    }

    /**
     * Both branches keep the status and navigation bars transparent so the header image shows
     * behind them. Night mode also asks for light status-bar icons.
     */
    @Override
    protected void initImmersionBar() {
        if(SkinUpdateManager.getInstance().isNightMode()){
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                    .init();
        }else{
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.mitebex.mobile1.baselib.R.color.transparent)
                    .init();
        }

    }

    @Override
    public void initVM() {
        viewModel = new MatchLibTeamDetailVM(getApplication(), this, getSupportFragmentManager());
    }

    @Override
    protected void initData() {
        // Base info and seasons are requested separately. Their results arrive, in either order,
        // through the baseInfo and seasons LiveData observed in bindEvent, and both calls need
        // teamId and sportId from getIntentData.
        viewModel.loadBaseInfo(teamId, sportId);
        viewModel.loadSeasons(teamId, sportId);
    }

    @Override
    protected void initView() {
        viewPager = findView(R.id.vp_match_lib_container);
        backgroundImage = findView(R.id.iv_match_bg);
        tabLayout = findView(R.id.stl_match_lib_tab_layout);
        backButton = findView(R.id.iv_match_lib_back);
        attentionLayout = findView(R.id.ll_match_lib_attention);
        attentionText = findView(R.id.tv_match_lib_attention_text);
        attentionIcon = findView(R.id.iv_match_lib_attention_icon);
        logoIcon = findView(R.id.iv_match_lib_detail_icon);
        cnNameText = findView(R.id.tv_match_lib_detail_cn_name);
        enNameText = findView(R.id.tv_match_lib_detail_en_name);
        teamNumText = findView(R.id.tv_match_lib_detail_team_num);
        playerNumText = findView(R.id.tv_match_lib_detail_player_num);
        worthText = findView(R.id.tv_match_lib_detail_worth);
        appBarLayout = findView(R.id.app_bar_layout);
        topRoot = findView(R.id.ll_match_lib_detail_top_root);
        seasonLayout = findView(R.id.ll_detail_title_season);
        seasonNameText = findView(R.id.tv_detail_title_season_name);
        titleLayout = findView(R.id.rl_detail_title);
        titleIcon = findView(R.id.iv_detail_title_icon);
        leagueNameText = findView(R.id.tv_detail_title_league_name);
        rootLayout = findView(R.id.fl_match_lib_detail_root);
        placeholderView = findView(R.id.pv_match_lib_placeholder);
        // The header drawable splits on sportId 2, while the background resource below splits on
        // sportId 1. For example, sportId 3 gets drawable q_3i together with mipmap m.
        if(2 == sportId){
            backgroundImage.setImageResource(R.drawable.q_3d);
        } else {
            backgroundImage.setImageResource(R.drawable.q_3i);
        }
        if(sportId == 1){
            findView(R.id.iv_match_bg).setBackgroundResource(R.mipmap.j);
        }else{
            findView(R.id.iv_match_bg).setBackgroundResource(R.mipmap.m);
        }
        // Fallback colour for the root layout; nothing in this class changes it later.
        rootLayout.setBackgroundColor(Color.parseColor("#000099"));//默认
        // Only page selection is handled: switching pages by swipe or tab tap triggers a
        // vibration.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void getIntentData() {
        // teamId may arrive as either a String or an int extra, and a non-empty String wins: "42"
        // gives 42. The value 1 is the default on both paths and for a missing sportId.
        if (null != getIntent()) {
            sportId = getIntent().getIntExtra("sportId",1);
            String teamIdStr = getIntent().getStringExtra("teamId");
            if (StringUtils.isEmpty(teamIdStr)) {//teamid是整型
                teamId = getIntent().getIntExtra("teamId",1);
            } else {//字符型
                teamId = StringParser.toInt(teamIdStr, 1);
            }
        }
    }

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 MatchLibTeamDetailActivity.this.finish();
            }
        });

        // The view-model request is sent only when the user is logged in. updateFollowState then
        // either redirects to login or flips the button at once, without waiting for a server
        // response. A logged-out tap therefore sends nothing and leaves followed unchanged.
        attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                if (followed) {
                    if (LoginManager.isLoggedIn()) {
                        viewModel.postTeamSport(teamId,sportId);
                    }
                    updateFollowState(false, true);
                } else {
                    if (LoginManager.isLoggedIn()) {
                        viewModel.postTeamSportAlt(teamId,sportId);
                    }
                    updateFollowState(true, true);
                }
            }
        });

        seasonNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                showSeasonDialog(seasonList);
            }
        });
        //球队信息Observer
        viewModel.baseInfo.observe(this, new Observer<LiveDataResult<MatchLibTeamBaseInfo>>() {
            @Override
            public void onChanged(LiveDataResult<MatchLibTeamBaseInfo> result) {
                // Failed or empty results are ignored, and the header keeps its layout defaults.
                if (!result.isSuccessed() || result.getData() == null) {
                    return;
                }
                MatchLibTeamBaseInfo baseInfo = result.getData();
                ImgLoadUtil.loadImageWithoutPlaceholder(getContext(),baseInfo.getLogoUrl(),logoIcon);
                ImgLoadUtil.loadImageWithoutPlaceholder(getContext(),baseInfo.getLogoUrl(),titleIcon);
                // The title bar's league text shows the team's Chinese name, the same value as the
                // header name below.
                leagueNameText.setText(baseInfo.getCnName());
                enNameText.setText(baseInfo.getEnName());

                cnNameText.setText(baseInfo.getCnName());

                // isClick false applies the server's follow flag quietly, with no toast and no
                // login redirect.
                updateFollowState(baseInfo.isFollowFlag(), false);
            }
        });
        //球队赛季Observe
        viewModel.seasons.observe(this, new Observer<LiveDataResult<List<MatchLibTeamSeason>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibTeamSeason>> result) {
                // Both loading indicators are hidden on success and on failure alike.
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()) {
                    seasonList.clear();
                    seasonList.addAll(result.getData());
                    if(seasonList.isEmpty()){
                        showPageEmpty("");
                    } else {
                        // The first season flagged as default-active wins, and if none is flagged
                        // the first entry is used. For example, with seasons A, B (default) and C,
                        // B is selected and its year is shown.
                        for (MatchLibTeamSeason season : seasonList) {
                            if (season.isDefaultActive()) {
                                selectedSeason = season;
                                seasonId = selectedSeason.getSeasonIdArray();
                                seasonNameText.setText(selectedSeason.getYear());
                                break;
                            }
                        }
                        if(selectedSeason == null && seasonList.size() > 0) {
                            selectedSeason = seasonList.get(0);
                            seasonId = selectedSeason.getSeasonIdArray();
                            seasonNameText.setText(selectedSeason.getYear());
                        }
                        // Tabs are built only after seasonId is set, because each fragment
                        // receives seasonId when it is created.
                        setupTabs();
                        // Page 0 is the info page, so the cast holds; that page receives the
                        // season year directly.
                        if (viewPager.getCurrentItem() == 0) {
                            MatchLibTeamDetailInfoFragment infoFragment = (MatchLibTeamDetailInfoFragment) ((CommonFragmentStateAdapter) viewPager.getAdapter())
                                    .getItem(viewPager.getCurrentItem());
                            infoFragment.setSeasonYear(selectedSeason.getYear());
                        }
                    }
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //中间部分alpha渐变
                float alphaChange = Math.abs(verticalOffset) / (float)appBarLayout.getTotalScrollRange();
                // alphaChange runs from 0 when expanded to 1 when fully collapsed. With a scroll
                // range of 300 and an offset of -150 it is 0.5, so the header body fades to 0.5
                // while the title bar reaches only 0.25. The title bar then becomes fully opaque
                // at full collapse.
                topRoot.setAlpha(1-alphaChange);
                if(alphaChange != 1){
                    titleLayout.setAlpha(alphaChange / 2);
                } else {
                    titleLayout.setAlpha(1);
                }
            }
        });

    }

    @Override
    protected void processClick(View v) {
        // Clicks routed here only show the loading dialog; the seasons observer is what hides it.
        showDialogLoading();

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Builds four pages in a fixed order: info, schedule, data and lineup, with the data and
     * lineup pages chosen by sport. Each call creates new fragments and a new adapter. Setting the
     * offscreen limit to the page count keeps all four pages attached once they are created.
     */
    private void setupTabs() {
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        //概况
        tabTitles.add("概况");
        fragments.add(MatchLibTeamDetailInfoFragment.newInstance(teamId, seasonId, sportId));
        //赛程
        tabTitles.add("赛程");
        fragments.add(MatchLibTeamDetailScheduleFragment.newInstance(teamId, seasonId, sportId));
        //数据
        tabTitles.add("数据");
        if(sportId == 1){
            fragments.add(MatchLibTeamDetailDataFooterBallFragment.newInstance(teamId, seasonId, sportId));
        } else {
            fragments.add(MatchLibTeamDetailDataBasketBallFragment.newInstance(teamId, seasonId, sportId));
        }
        //阵容
        tabTitles.add("阵容");
        if(sportId == 1){
            fragments.add(MatchLibTeamDetailLineupFooterBallFragment.newInstance(teamId, seasonId, sportId));
        } else {
            fragments.add(MatchLibTeamDetailLineupBasketBallFragment.newInstance(teamId, seasonId, sportId));
        }
        if (tabTitles.size() != fragments.size()) return;
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.setCurrentItem(currentItem);
    }

    /**
     * Callback from the season dialog; a null selection changes nothing. It updates the shown year
     * and seasonId before calling initDataExt on each page, so the pages can read the new season
     * from the activity. The adapter exists by this point, because the dialog opens only for a
     * non-empty season list, and a non-empty list has already triggered setupTabs.
     */
    private void selectSeason(MatchLibTeamSeason season) {
        if (null == season) return;
        selectedSeason = season;
        seasonNameText.setText(selectedSeason.getYear());
        seasonId = selectedSeason.getSeasonIdArray();
        CommonFragmentStateAdapter adapter = (CommonFragmentStateAdapter) viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            BaseRefreshFragment fragment = (BaseRefreshFragment) adapter.getItem(i);
            fragment.initDataExt();
        }
    }

    /**
     * isClick marks a user tap. A tap while logged out opens the login screen with request code
     * 3000 and returns before any state or view change. Otherwise followed is set and the button
     * shows either the cancel look (faded text, icon hidden) or the follow look (white text, icon
     * shown); a toast appears only for taps.
     */
    private void updateFollowState(boolean isFollow, boolean isClick) {
        if (!LoginManager.isLoggedIn() && isClick) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this,
                    3000);
            return;
        }
        followed = isFollow;
        if (isFollow) {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(true);
            attentionLayout.setBackground(getDrawable(R.drawable.k_3));
            attentionText.setText("- 取消");
            attentionText.setTextColor(Color.parseColor("#80ffffff"));
            attentionIcon.setVisibility(View.INVISIBLE);
            if(isClick){
                ToastUtils.show("关注成功,您将会收到该球队的比赛推送");
            }
        } else {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(true);
            attentionLayout.setBackground(getDrawable(R.drawable.k_o));
            attentionText.setText("关注");
            attentionText.setTextColor(Color.parseColor("#ffffff"));
            attentionIcon.setVisibility(View.VISIBLE);
            if(isClick){
                ToastUtils.show("取消关注球队");
            }
        }
    }


    /**
     * Does nothing while no seasons are loaded. Otherwise the dialog preselects the current season
     * and reports the user's choice to selectSeason.
     */
    private void showSeasonDialog(List<MatchLibTeamSeason> list) {
        if (null == list || list.isEmpty()) {
            return;
        }
        new TeamSeasonSelectDialog()
                .setTeamSeasons(list)
                .setSelectedTeamSeason(selectedSeason)
                .setListener(this::selectSeason)
                .showDialog(getSupportFragmentManager());
    }

    /**
     * getSelectedSeason and getSeasonId return null until the season list has loaded.
     */
    public MatchLibTeamSeason getSelectedSeason() {
        return selectedSeason;
    }

    public MatchLibTeamDetailVM getViewModel(){
        return this.viewModel;
    }

    public String getSeasonId(){
        return this.seasonId;
    }

}
