/*
 * Shows one esports player's detail page. start packs the game type, player id and team id into
 * the intent, getIntentData reads them back under the same keys, and initData asks
 * CompetitionTeamVM for the player's info using the recent-ten data type. When the view model's
 * playerInfo LiveData delivers a result, the observer hands the same PlayerDetailInfoData to the
 * basics, common-hero and match-history layouts.
 */
package com.mitebex.mobile1.match.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsActivity;
import com.mitebex.mobile1.match.model.PlayerDetailInfoData;
import com.mitebex.mobile1.match.vm.CompetitionTeamVM;
import com.mitebex.mobile1.match.widget.PlayerBasicsDataLayout;
import com.mitebex.mobile1.match.widget.PlayerCommonHeroLayout;
import com.mitebex.mobile1.match.widget.PlayerMatchHistoryLayout;

/**
 * 电竞选手详情：基础数据、常用英雄（CS 为常用武器）、比赛记录（近 10 场）
 */
public class PlayerDetailActivity extends BaseESportsActivity {

    /** 近 10 场 */
    private static final int DATA_TYPE_RECENT_10 = 1;

    /**
     * Filled from the intent extras; gameType falls back to 0 when the extra is absent, and both
     * ids may be null.
     */
    private int gameType;
    private String playerId;
    private String teamId;

    private PlayerBasicsDataLayout basicsLayout;
    private PlayerCommonHeroLayout heroLayout;
    private PlayerMatchHistoryLayout historyLayout;
    private CompetitionTeamVM viewModel;

    /**
     * The intent sets no new-task flag, so the context passed here is expected to be an Activity;
     * the extra keys must stay identical to those read in getIntentData.
     */
    public static void start(Context context, int gameType, String playerId, String teamId) {
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("gameType", gameType);
        intent.putExtra("playerId", playerId);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_detail;
    }

    @Override
    protected void getIntentData() {
        gameType = getIntent().getIntExtra("gameType", 0);
        playerId = getIntent().getStringExtra("playerId");
        teamId = getIntent().getStringExtra("teamId");
    }

    @Override
    protected void initView() {
        basicsLayout = findViewById(R.id.player_basics);
        heroLayout = findViewById(R.id.player_common_hero);
        historyLayout = findViewById(R.id.player_match_history);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void initData() {
        // Needs getIntentData to have filled the three fields first; the fourth argument is passed
        // as null and the last selects the recent-ten data set.
        viewModel.loadPlayerInfo(gameType, playerId, teamId, null, DATA_TYPE_RECENT_10);
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void observeEvent() {
        viewModel.playerInfo.observe(this, new LiveDataObserver<PlayerDetailInfoData>() {
            @Override
            public void onSuccess(PlayerDetailInfoData data) {
                // Each layout receives the whole data object; gameType goes only to the basics and
                // hero layouts, not to the history layout.
                basicsLayout.bindData(data, gameType);
                heroLayout.bindData(data, gameType);
                historyLayout.setData(data);
            }
        });
    }
}
