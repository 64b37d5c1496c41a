/*
 * Shows a basketball player's profile header and career statistics, with two match-type tabs that
 * map to matchType 1 and 2. getIntentData reads the ids from the arguments, initView builds the
 * header (profile views, summary views, tabs and a nested stats list) and hosts it as the only
 * header of the outer list, and initData asks the view model for stats of the current matchType.
 * Results arrive through the careerStats observer in bindEvent, which fills the summary views from
 * the first record and gives the list, with a header row added at the front, to the nested
 * adapter. Profile fields are filled separately through the public bindPlayerInfo.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerCareerStat;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerInfo;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.adapter.BasketBallPlayerCareerStatAadapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.BasketBallPlayerDetailVM;

import java.util.List;

/**
 * 篮球 球员 常规
 */
public class BasketballPlayerGernalFragment extends BaseRefreshFragment {
    /**
     * Outer list; this file adds nothing to it except the inflated header view, which holds the
     * whole page content.
     */
    private RecyclerView rvList;
    private BasketBallPlayerDetailVM viewModel;
    /**
     * Nested list inside the header that shows the career rows; its adapter receives the
     * observer's data.
     */
    private RecyclerView rvMatchList;
    private BasketBallPlayerCareerStatAadapter rvMatchListAdapter;

    private ImageView ivTeamLogo;
    private TextView tvBirthday;
    private TextView tvBodyHeight;
    private TextView tvRank;
    private TextView tvSalary;
    private ImageView ivCountryLogo;
    private TextView tvLeagueName;
    private TextView tvPoints;
    private TextView tvRebounds;
    private TextView tvAssists;
    private TextView tvBlocks;
    private TextView tvSteals;
    private TextView tvTurnovers;
    private TextView tvPersonalFouls;
    private TextView tvPlayerTime;
    private TextView tvMatchTypeHome;
    private TextView tvMatchTypeAway;

    /**
     * Read from the arguments in getIntentData; teamId must parse as an int for the club and
     * country click handlers.
     */
    private String playerId;
    private String teamId;

    // 当前选中的比赛类型标签（1 或 2）
    private int matchType = 1;

    /**
     * Packs both ids into the argument bundle under the keys getIntentData reads back, so the key
     * strings must stay the same in both places.
     */
    public static BasketballPlayerGernalFragment newInstance(String playId, String teamId){
        BasketballPlayerGernalFragment basketballPlayerGernalFragment = new BasketballPlayerGernalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playId);
        bundle.putString("teamId",teamId);
        basketballPlayerGernalFragment.setArguments(bundle);
        return basketballPlayerGernalFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_3a;
    }

    @Override
    protected void initView() {
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        // bindEvent dereferences the tab views and the nested adapter created here, so it depends
        // on this having run first.
        initHeaderView();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initData() {
        // Loads with the current matchType, 1 by default; the second argument is true here and in
        // both tab handlers.
        viewModel.loadCareerStats(playerId, true,matchType);

    }

    @Override
    protected void bindEvent() {
        viewModel.careerStats.observe(this, new LiveDataObserver<List<BasketBallPlayerCareerStat>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure both the nested list and the summary views are reset to their empty
                // state, so numbers from the other tab do not remain on screen.
                super.onError(errorCode, errorMsg);
                hideDialogLoading();
                rvMatchListAdapter.setNewData(null);
                bindCareerStat(null);
            }

            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> data) {
                hideDialogLoading();
                // The summary must be bound before the insert below, because afterwards index 0
                // holds the blank row; for example [s1, s2] binds s1 and then becomes [blank, s1,
                // s2].
                if (data != null && data.size() > 0) {
                    bindCareerStat(data.get(0));
                    // A blank record marked itemType 1 is inserted as the first row; the received
                    // list itself is modified rather than copied.
                    BasketBallPlayerCareerStat headerItem = new BasketBallPlayerCareerStat();
                    headerItem.itemType = 1;
                    data.add(0, headerItem);
                    rvMatchListAdapter.setNewData(data);
                }else{
                    rvMatchListAdapter.setNewData(null);
                    bindCareerStat(null);
                }
            }
        });
        tvMatchTypeHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already active tab returns early, so no duplicate request or
                // loading dialog is started; the tv_match_type_0 view maps to matchType 1.
                if(matchType == 1){
                    return;
                }
                matchType = 1;
                updateTabSelection(true);
                // The dialog is hidden again by either observer branch.
                showDialogLoading();
                viewModel.loadCareerStats(playerId, true,matchType);
            }
        });
        tvMatchTypeAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(matchType==2){
                    return;
                }
                // tv_match_type_1 maps to matchType 2; the same guard, restyle, dialog and reload
                // steps apply.
                matchType = 2;
                updateTabSelection(false);
                showDialogLoading();
                viewModel.loadCareerStats(playerId, true,matchType);
            }
        });
    }

    @Override
    protected void processClick(View view) {}

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if(getArguments()!=null){
            playerId = getArguments().getString("playerId");
            teamId = getArguments().getString("teamId");
        }
    }

    private void initHeaderView() {
        // Inflated with a null root, so it is attached only when it is added as the outer
        // adapter's header below.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.q_3j, null);
        ivTeamLogo = headerView.findViewById(R.id.iv_team_logo);
        ivCountryLogo = headerView.findViewById(R.id.iv_country_logo);
        tvBirthday = headerView.findViewById(R.id.tv_birdday);
        tvBodyHeight = headerView.findViewById(R.id.tv_body_height);
        tvRank = headerView.findViewById(R.id.tv_rank);
        tvSalary = headerView.findViewById(R.id.tv_salary);

        tvLeagueName = headerView.findViewById(R.id.tv_league_name);
        tvPoints = headerView.findViewById(R.id.tv_points);
        tvRebounds = headerView.findViewById(R.id.tv_rebounds);
        tvAssists = headerView.findViewById(R.id.tv_assists);
        tvBlocks = headerView.findViewById(R.id.tv_blocks);
        tvSteals = headerView.findViewById(R.id.tv_steals);
        tvTurnovers = headerView.findViewById(R.id.tv_turnovers);
        tvPersonalFouls = headerView.findViewById(R.id.tv_personalFouls);

        tvPlayerTime = headerView.findViewById(R.id.tv_playerTime);
        tvMatchTypeHome = headerView.findViewById(R.id.tv_match_type_0);
        tvMatchTypeAway = headerView.findViewById(R.id.tv_match_type_1);
        rvMatchList = headerView.findViewById(R.id.rv_match_list);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMatchList.setLayoutManager(new LinearLayoutManager(getContext()));

        // This outer adapter is given no data here; it only carries headerView.
        BaseQuickAdapter<BasketBallPlayerCareerStat, BaseViewHolder> adapter = new BasketBallPlayerCareerStatAadapter(true);
        adapter.addHeaderView(headerView);
        rvList.setAdapter(adapter);

        rvMatchListAdapter = new BasketBallPlayerCareerStatAadapter(true);
        rvMatchList.setAdapter(rvMatchListAdapter);
        // Starts with the first tab styled as selected, matching the initial matchType of 1.
        updateTabSelection(true);

        headerView.findViewById(com.mitebex.mobile1.score.R.id.ll_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the team detail page with sportId 2 and the team id; Integer.parseInt
                // throws NumberFormatException if teamId is null or not a decimal integer.
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withInt("sportId", 2)
                        .withInt("teamId", Integer.parseInt(teamId)).navigation(mContext);
            }
        });
        headerView.findViewById(com.mitebex.mobile1.score.R.id.ll_belong_contry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The country row opens the same team page with the same extras as the club row.
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity").withInt("sportId", 2)
                        .withInt("teamId", Integer.parseInt(teamId)).navigation(mContext);
            }
        });
    }

    /**
     * Fills only the profile part of the header; a null argument leaves the current text untouched
     * instead of resetting it.
     */
    public void bindPlayerInfo(BasketBallPlayerInfo playerInfo) {
        if(playerInfo!=null) {
            ImgLoadUtil.loadImageWithMipmapPlaceholder(getContext(), playerInfo.teamLogo, ivTeamLogo);
            ImgLoadUtil.loadImage(getContext(), playerInfo.countryLogo, ivCountryLogo);
            // A null or empty birthdate shows as a dash.
            tvBirthday.setText(TextUtils.isEmpty(playerInfo.birthdate) ? "-" : playerInfo.birthdate);
            tvBodyHeight.setText(playerInfo.getBodyHeightOrBodyWeight());
            // A draftPick of 0 is treated as unknown and shown as "-"; a value of 15 shows as
            // "15".
            tvRank.setText(playerInfo.draftPick != 0 ? playerInfo.draftPick + "" : "-");
            tvSalary.setText(playerInfo.getSalary());
        }
    }

    /**
     * Each summary field falls back to "-" when empty; passing null resets all of them and blanks
     * the season title.
     */
    private void bindCareerStat(BasketBallPlayerCareerStat basketBallPlayerCareerStat) {
        if (basketBallPlayerCareerStat != null) {
            tvPoints.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.points) ? "-" : basketBallPlayerCareerStat.points);
            tvRebounds.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.rebounds) ? "-" : basketBallPlayerCareerStat.rebounds);
            tvAssists.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.assists) ? "-" : basketBallPlayerCareerStat.assists);
            tvBlocks.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.blocks) ? "-" : basketBallPlayerCareerStat.blocks);
            tvSteals.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.steals) ? "-" : basketBallPlayerCareerStat.steals);
            tvTurnovers.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.turnovers) ? "-" : basketBallPlayerCareerStat.turnovers);
            tvPersonalFouls.setText(TextUtils.isEmpty(basketBallPlayerCareerStat.personalFouls) ? "-" : basketBallPlayerCareerStat.personalFouls);

            // Zero means no value; otherwise the (int) cast drops any fractional part before the
            // number becomes text.
            tvPlayerTime.setText(basketBallPlayerCareerStat.playerTime != 0 ? (int) basketBallPlayerCareerStat.playerTime + "" : "-");

            // The title is the season name followed by a fixed suffix meaning season data
            // overview, or empty when there is no season name.
            tvLeagueName.setText(!TextUtils.isEmpty(basketBallPlayerCareerStat.seasonName) ? basketBallPlayerCareerStat.seasonName + "赛季数据概况" : "");
        }else {
            tvPoints.setText("-");
            tvRebounds.setText("-");
            tvAssists.setText("-");
            tvBlocks.setText("-");
            tvSteals.setText("-");
            tvTurnovers.setText("-");
            tvPersonalFouls.setText("-");
            tvPlayerTime.setText("-");
            tvLeagueName.setText("");
        }
    }

    /**
     * 切换比赛类型标签的选中样式
     */
    private void updateTabSelection(boolean isHomeMatch) {
        // Only one tab gets the y_y background, and resource 0 removes the other's background;
        // with true the first tab gets the theme text color and the second the tip color, and
        // false swaps them.
        tvMatchTypeHome.setBackgroundResource(!isHomeMatch ? 0 : R.drawable.y_y);
        tvMatchTypeAway.setBackgroundResource(isHomeMatch ? 0 : R.drawable.y_y);

        tvMatchTypeHome.setTextColor(SkinCompatResources.getColor(getContext(), !isHomeMatch ? R.color.color_skin_mine_tip_msg : R.color.color_theme_color));
        tvMatchTypeAway.setTextColor(SkinCompatResources.getColor(getContext(), !isHomeMatch ? R.color.color_theme_color : R.color.color_skin_mine_tip_msg));
    }
}
