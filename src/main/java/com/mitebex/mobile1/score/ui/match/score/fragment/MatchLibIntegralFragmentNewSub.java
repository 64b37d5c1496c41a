/*
 * Shows the standings table for one group of one season. Parameters come from arguments, or from
 * updateParams when the parent reuses this instance. Scores and ranking-rule text are requested
 * from MatchLibIntegralVM and arrive through its LiveData. Each group in the score result becomes
 * a header row plus a data row for IntegralScoreAdapter, and the first group's promotion list
 * fills the bottom list. Every score result also posts KEY_HIDE_LAST_PAGE_LOADING, which the
 * parent listens for to clear its own loaders.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.data.HidePageLoading;
import com.mitebex.mobile1.baselib.api.data.IntegralAppendInfo;
import com.mitebex.mobile1.baselib.api.data.Promotion;
import com.mitebex.mobile1.baselib.api.data.ScoreData;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.adapter.IntegralScoreAdapter;
import com.mitebex.mobile1.score.ui.match.score.adapter.IntegralScoreBottomAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MatchLibIntegralFragmentNewSub extends BaseRefreshFragment {
    private LinearLayout contentLayout;
    private RecyclerView rcvIntegral;
    private IntegralScoreAdapter scoreAdapter;
    private RecyclerView bottomRecyclerView;
    private IntegralScoreBottomAdapter bottomAdapter;
    private TextView titleDesView;
    private TextView explainView;

    /**
     * Keys written here are read back in getIntentData.
     */
    public static MatchLibIntegralFragmentNewSub newInstance(String groupId, String seasonId, String recentSeasonId, int type, String tabName, int sportType) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_GroupId", groupId);
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_seasonId", seasonId);
        bundle.putString("recentlySeasonId", recentSeasonId);
        bundle.putInt("MATCH_LIB_INTEGRAL_TAB_Type", type);
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_TabName", tabName);
        bundle.putInt("MATCH_LIB_INTEGRAL_TAB_sportType", sportType);
        MatchLibIntegralFragmentNewSub fragment = new MatchLibIntegralFragmentNewSub();
        fragment.setArguments(bundle);
        return fragment;
    }

    private MatchLibIntegralVM viewModel;
    private PlaceholderView placeholderView;
    private String groupId = "";//小组id
    private String seasonId = "";//赛季id
    private String recentSeasonId = "";
    /**
     * Sent as the type argument of loadScores from loadData and initData.
     */
    private int type = 0;
    private String tabName = "";
    private int sportType = 0;
    private int floatTabType=1;//1全场 2主场 3客场 4上半场 5下半场 10篮球全场 11篮球主场 12篮球客场

    private void showPromotions(List<Promotion> promotions) {
        // The title comes from a stored preference string, not from the promotion data.
        bottomAdapter.setNewData(promotions);
        titleDesView.setText(SpUtil.getString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME"));
    }

    private void showScores(List<ScoreData> scores) {
        // The filter type is set before the data so the new rows are bound with it.
        scoreAdapter.setFloatTabType(floatTabType);
        scoreAdapter.setNewData(scores);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void loadData() {
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            showPageEmpty();
            return;
        }
        showPageLoading();
        // Refresh reloads only the scores; the ranking-rule text is loaded in initData.
        viewModel.loadScores(groupId, Long.parseLong(seasonId), type);
    }

    /**
     * groupId, seasonId, type and sportType are replaced; recentSeasonId and tabName keep their
     * argument values. The parent calls initData right after.
     */
    void updateParams(String groupId, String seasonId, int type, int sportType) {
        this.groupId = groupId;
        this.seasonId = seasonId;
        this.type = type;
        this.sportType = sportType;
    }

    /**
     * The parameter shadows the type field, so the filter code is stored in floatTabType and sent
     * with this request, while the type field used by loadData and initData stays unchanged.
     */
    public void reloadWithSubType(int type) {
        this.floatTabType=type;
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            showPageEmpty();
            return;
        }
        showPageLoading();
        viewModel.loadScores(groupId, Long.parseLong(seasonId), type);
    }

    @Override
    protected void bindEvent() {
        viewModel.scoresLive.observe(this, new Observer<LiveDataResult<List<ScoreData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ScoreData>> result) {
                hidePageLoading();
                contentLayout.setVisibility(View.VISIBLE);
                // Posted for every result, including empty or failed ones, so the parent's loader
                // never waits on a success.
                LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).post(new HidePageLoading());
                if (result != null && result.getData() != null) {
                    List<ScoreData> data = result.getData();
                    List<ScoreData> newScoreDataList = new ArrayList<>();
                    if (data.size() > 0) {
                        int size = data.size();
                        // Groups A and B become [header A, A, header B, B]: a header is a new
                        // ScoreData of item type 1 carrying the group name, and the received group
                        // object itself is marked item type 2.
                        for (int i = 0; i < size; i++) {
                            ScoreData group = data.get(i);
                            group.setItemType(2);
                            ScoreData newScoreData = new ScoreData(group.groupName, 1);
                            newScoreDataList.add(newScoreData);
                            newScoreData = group;
                            newScoreDataList.add(newScoreData);
                        }
                        showScores(newScoreDataList);
                        // Only the first group's promotions are shown; when they are null the
                        // bottom list keeps its earlier contents.
                        List<Promotion> promotions = data.get(0).getPromotions();
                        if (promotions != null) {
                            showPromotions(promotions);
                        }
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        showPageEmpty();
                    }
                } else {
                    contentLayout.setVisibility(View.GONE);
                    showPageEmpty();
                }
            }
        });

        viewModel.integralAppendLive.observe(this, new Observer<LiveDataResult<IntegralAppendInfo>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralAppendInfo> result) {
                // Once the explanation has text, later results are ignored, so it is set at most
                // once per instance.
                if (!TextUtils.isEmpty(explainView.getText().toString().trim())) return;
                if (result != null && result.getData() != null) {
                    // Preference order is cnRankingRule, then gameMode, then enRankingRule.
                    if (!result.getData().cnRankingRule.isEmpty()) {
                        explainView.setText(result.getData().cnRankingRule);
                    } else if (!result.getData().gameMode.isEmpty()) {
                        explainView.setText(result.getData().gameMode);
                        // The gameMode branch returns early, so only the other branches reach the
                        // log call.
                        return;
                    } else if (!result.getData().enRankingRule.isEmpty()) {
                        explainView.setText(result.getData().enRankingRule);
                    }
                    Log.d("赛事规则", result.getData().toString());
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        // Without arguments the fields keep their empty-string and zero defaults.
        if (getArguments() == null) return;
        groupId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_GroupId");
        seasonId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_seasonId");
        recentSeasonId = getArguments().getString("recentlySeasonId");
        type = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_Type");
        tabName = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_TabName");
        sportType = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_sportType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_vv;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            showPageEmpty();
            return;
        }
        showPageLoading();
        // A parse failure leaves a value at 0: if recentSeasonId is null, Long.parseLong throws
        // after seasonIdLong is already set, so only recentSeasonIdLong stays 0.
        long seasonIdLong = 0;
        long recentSeasonIdLong = 0;
        try {
            seasonIdLong = Long.parseLong(seasonId);
            recentSeasonIdLong = Long.parseLong(recentSeasonId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewModel.loadScores(groupId, seasonIdLong, type);
        // Rule text is loaded for the recent season, not the selected one.
        viewModel.loadIntegralAppend(recentSeasonIdLong);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholderView);
        rcvIntegral = findViewById(R.id.rcv_integral);
        rcvIntegral.setNestedScrollingEnabled(false);
        contentLayout = findViewById(R.id.ll_content);
        // The override makes rows created with default layout params fill the width and wrap their
        // height.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvIntegral.setLayoutManager(mLayoutManager);
        scoreAdapter = new IntegralScoreAdapter(new ArrayList<>());
        rcvIntegral.setAdapter(scoreAdapter);

        bottomRecyclerView = findViewById(R.id.rcv_integral_bottom);
        bottomRecyclerView.setNestedScrollingEnabled(false);

        bottomAdapter = new IntegralScoreBottomAdapter(new ArrayList<>());
        bottomRecyclerView.setAdapter(bottomAdapter);
        titleDesView = findViewById(R.id.tv_title_des);
        explainView = findViewById(R.id.tv_explain_des);
        // Pull-to-refresh is off for the child as well as the parent.
        setRefreshEnabled(false);
    }
}
