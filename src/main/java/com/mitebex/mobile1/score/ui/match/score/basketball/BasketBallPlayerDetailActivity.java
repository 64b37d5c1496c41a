/*
 * Shows a player detail screen for either basketball or football, with a collapsing header and two
 * tabs: an overview tab and a match tab. start() passes the player id and sport flag as extras,
 * and getIntentData reads them back. initVM must supply the view model before bindEvent subscribes
 * to it and before initData starts the player-info and team-season loads. The two results can
 * arrive in either order. When the player info arrives, the header is filled, the pager is built
 * and the overview fragment gets the data. The chosen season reaches the match fragment from
 * whichever result comes last.
 */
package com.mitebex.mobile1.score.ui.match.score.basketball;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerInfo;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamSeason;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.fragment.BasketballPlayerGernalFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.BasketballPlayerMatchFragment;
import com.mitebex.mobile1.score.ui.detail.fragment.FootballPlayerGernalFragment;
import com.mitebex.mobile1.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.mitebex.mobile1.score.ui.match.score.presenter.BasketBallPlayerDetailVM;

import java.util.ArrayList;
import java.util.List;

// 篮球球员详情
public class BasketBallPlayerDetailActivity extends SystemBarActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView avatarView,
            playerAvatarView;
    private TextView
                    seasonText,//赛季
                    cnNameText,//名字
                    nameText,//名字
                    enNameText,//英文名
                    clubNoText,//球衣号码
                    posNameText;//位置

    /**
     * Read from the "playerId" extra and passed to both loads and both fragments.
     */
    private String playerId;
    /**
     * Decides the sport throughout the screen: which overview fragment is created, the header
     * background, and the sportId sent to the team screen.
     */
    private boolean isBasketball= true; //是否是篮球
    /**
     * Holds the overview tab's fragment; its concrete class follows isBasketball, and
     * showPlayerInfo casts it back under the same flag.
     */
    private Fragment currentFragment;
    private BasketballPlayerMatchFragment matchFragment;
    private ImageView backView,matchBgView;
    private AppBarLayout appBarLayout;
    private LinearLayout middleLayout;
    private ConstraintLayout detailLayout;
    private BasketBallPlayerDetailVM viewModel;
    /**
     * Stays null until a non-empty season list arrives; showSeasonDialog does nothing while it is
     * null.
     */
    private List<MatchLibTeamSeason> teamSeasons;
    /**
     * Stored as text from the player info; while it is empty or null, tapping the player-number
     * row does nothing.
     */
    private String teamId;
    /**
     * Defaults to the first season in the loaded list and is replaced when the dialog picks
     * another.
     */
    private MatchLibTeamSeason selectedSeason = null;

    // 创建Fragment列表
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        if(isBasketball){
            // Built with teamId, so the pager must be created only after player info has set
            // teamId.
            currentFragment = BasketballPlayerGernalFragment.newInstance(playerId,teamId);
        }else {
            currentFragment =FootballPlayerGernalFragment.newInstance(playerId,teamId);
        }
        // Fragment order is fixed: index 0 is the overview and index 1 the matches, which the tab
        // listener relies on.
        fragments.add(currentFragment);
        matchFragment = BasketballPlayerMatchFragment.newInstance(playerId,isBasketball);
        fragments.add(matchFragment);
        return fragments;
    }
    // 创建Tab标题列表
    private List<String> createTabTitles() {
        // Titles follow the same order as createFragments, so "概况" labels index 0 and "比赛" labels
        // index 1.
        List<String> titles = new ArrayList<>(2);
        titles.add("概况");
        titles.add("比赛");
        return titles;
    }
    // 设置Tab中间那部分
    private void setupViewPager() {
        List<Fragment> fragments = createFragments();
        List<String> titles = createTabTitles();
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments );
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so both pages stay created and switching tabs does
        // not rebuild either fragment.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 切换Tab，进行震动提示
                VibratorManager.INSTANCE.vibrate();
                // The season selector applies only to the match tab at index 1, so it is hidden on
                // the overview tab.
                if(position == 1){
                    seasonText.setVisibility(View.VISIBLE);
                }else {
                    seasonText.setVisibility(View.GONE);
                }


            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    private void showPlayerInfo(BasketBallPlayerInfo data) {
        // A null result leaves the header and pager untouched.
        if(data != null){
            ImgLoadUtil.loadImage(this,data.playerLogo,avatarView);
            ImgLoadUtil.loadImage(this,data.playerLogo,playerAvatarView);
            cnNameText.setText(data.cnPlayerName);
            nameText.setText(data.cnPlayerName);
            enNameText.setText(data.enPlayerName);
            // Concatenating with "" turns the shirt number into text for the TextView.
            clubNoText.setText(data.shirtNumber+"");
            posNameText.setText(data.position);
            // Kept as text, and parsed back to an int when opening the team screen.
            teamId = data.teamId+"";
            // The pager is built here rather than in initView because the fragments need teamId
            // from this data.
            setupViewPager();

            // This cast is valid because createFragments picked the class under the same
            // isBasketball flag.
            if(isBasketball){
                BasketballPlayerGernalFragment playerGernalFragment = (BasketballPlayerGernalFragment)currentFragment;
                playerGernalFragment.bindPlayerInfo(data);
            }else {
                FootballPlayerGernalFragment footballPlayerGernalFragment = (FootballPlayerGernalFragment)currentFragment;
                footballPlayerGernalFragment.bindPlayerInfo(data);
            }
            // Covers the case where seasons arrived before player info. The match fragment did not
            // exist then, so it gets the already chosen season now.
            if (matchFragment != null && teamSeasons != null){
                matchFragment.setSeasons(selectedSeason);
            }

        }
    }

    private void showSeasonDialog(){
        // With no seasons loaded, tapping the season text opens nothing.
        if (teamSeasons == null || teamSeasons.isEmpty()){
            return;
        }
        final BasketBallPlayerDetailActivity activity = this;
        new TeamSeasonSelectDialog()
                .setTeamSeasons(teamSeasons)
                .setSelectedTeamSeason(selectedSeason)
                .setListener(teamSeason ->activity.onSeasonSelected(teamSeason))
                .showDialog(getSupportFragmentManager());
    }

    private void  onSeasonSelected(MatchLibTeamSeason teamSeason){

        // A null pick from the dialog leaves the current season unchanged.
        if(teamSeason == null){
            return;
        }
        selectedSeason = teamSeason;
        seasonText.setText(selectedSeason.getYear());
        if (matchFragment != null){
            matchFragment.setSeasons(selectedSeason);
        }
    }

    /**
     * The extra keys here must match the ones getIntentData reads.
     */
    public static void  start(Context context, String playerId, boolean isBasketball){
        Intent intent = new Intent(context, BasketBallPlayerDetailActivity.class);
        intent.putExtra("playerId", playerId);
        intent.putExtra("isBasketball", isBasketball);
        context.startActivity(intent);
    }
    @Override
    protected void bindEvent() {
        final BasketBallPlayerDetailActivity activity = this;
        //根据折叠偏移调整头部透明度
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse fraction: a -150 offset with a 300 scroll range gives 0.5. The middle
                // bar fades in as the detail block fades out, and when fully collapsed the alpha
                // is 1, leaving only the middle bar visible.
                float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                middleLayout.setAlpha(alpha);
                detailLayout.setAlpha(1f - alpha);
            }
        });

        viewModel.playerInfo.observe(this, new LiveDataObserver<BasketBallPlayerInfo>() {
            @Override
            public void onSuccess(BasketBallPlayerInfo data) {
                activity.showPlayerInfo(data);
            }
        });

        viewModel.teamSeasons.observe(this, new LiveDataObserver<List<MatchLibTeamSeason>>() {
            @Override
            public void onSuccess(List<MatchLibTeamSeason> data) {
                // Null or empty lists are ignored, so any earlier seasons stay in place.
                if (data == null || data.size() <= 0){
                    return;
                }
                teamSeasons = data;
                // The newest load resets the selection to the first entry.
                selectedSeason = teamSeasons.get(0);
                seasonText.setText(teamSeasons.get(0).getYear());
                // matchFragment is still null if player info has not arrived; showPlayerInfo hands
                // over the season later in that case.
                if (matchFragment != null){
                    matchFragment.setSeasons(selectedSeason);
                }

            }
        });

        seasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //震动
                VibratorManager.INSTANCE.vibrate();
                activity.showSeasonDialog();
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        findViewById(R.id.ll_palyer_numer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // teamId stays empty until player info loads, so early taps do nothing.
                if (TextUtils.isEmpty(activity.teamId)) {
                    return;
                }
                Postcard build1 = ARouter.getInstance().build(("/SCORE/MatchLibDetailTeamActivity"));
                // Sport id is 2 for basketball and 1 for football.
                build1.withInt("sportId", activity.isBasketball?2:1);
                // teamId was built from a number in showPlayerInfo, so it parses back to that
                // number.
                build1.withInt("teamId",Integer.parseInt(activity.teamId));
                // If the team screen is already in the task, the activities above it are cleared
                // instead of a second copy being stacked.
                build1.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                build1.navigation(activity.mContext);
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        playerId = intent.getStringExtra("playerId");
        // A missing extra falls back to basketball.
        isBasketball = intent.getBooleanExtra("isBasketball", true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_w5;
    }

    @Override
    protected void initData() {
        // The two loads are independent; their results come back through the observers registered
        // in bindEvent.
        viewModel.loadPlayerInfo(playerId,isBasketball);
        viewModel.loadTeamSeasons(playerId,isBasketball);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.x_tab);
        viewPager = findView(R.id.viewPager);
        avatarView = findViewById(R.id.iv_avatar);
        playerAvatarView = findViewById(R.id.iv_player_avator);
        seasonText = findViewById(R.id.tv_time_slect);
        cnNameText =  findViewById(R.id.tv_player_name_cn);
        enNameText =  findViewById(R.id.tv_player_name_en);
        nameText =  findViewById(R.id.tv_player_name);
        clubNoText =  findViewById(R.id.tv_club_no);
        posNameText =  findViewById(R.id.tv_pos_name);
        backView =  findViewById(R.id.iv_back);
        matchBgView = findViewById(R.id.iv_match_bg);
        appBarLayout = findView(R.id.app_bar_layout);
        middleLayout = findView(R.id.ll_middle_layout);
        detailLayout = findView(R.id.cl_detail);
        // Depends on isBasketball already being read from the intent.
        matchBgView.setBackgroundResource(isBasketball ?R.drawable.e_jj:R.drawable.e_zy);

    }

    @Override
    protected boolean hasImmersionBar() {
        return false;
    }
}
