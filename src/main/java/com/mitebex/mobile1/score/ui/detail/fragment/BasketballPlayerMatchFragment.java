/*
 * Lists a player's matches one season at a time, with a row of tabs for choosing the season. The
 * arguments give the player id and an isBasketBall flag, which selects the adapter mode and, when
 * false, relabels two header columns. initData loads nothing; loading starts only when setSeasons
 * is called, which rebuilds the tab lists, resets the selection to the first tab and requests that
 * tab's matches. Tab clicks restyle the old and new tab and request the chosen season, and the
 * playerMatches observer fills the list or shows the empty page.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerMatch;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamSeason;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.adapter.BasketballPlayerMatchRcvAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.mitebex.mobile1.utils.DpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 篮球 球员 比赛
 */
public class BasketballPlayerMatchFragment extends BaseRefreshFragment {
    private RecyclerView rvList;
    private BasketballPlayerMatchRcvAdapter adapter;
    private BasketBallPlayerDetailVM viewModel;
    private LinearLayout tabLayout;
    /**
     * Parallel to leagueNames by index: tab i shows leagueNames.get(i) and loads seasonIds.get(i).
     */
    private List<String> seasonIds = new ArrayList<>();
    private List<String> leagueNames = new ArrayList<>();
    private String playerId;
    private boolean isBasketBall;
    /**
     * Index of the tab styled as selected; it is also the child index used to restyle that tab
     * when another one is clicked.
     */
    private int selectedIndex = 0;

    /**
     * The keys written here must match those read in getIntentData.
     */
    public static BasketballPlayerMatchFragment newInstance(String playId,boolean isBasketBall){
        BasketballPlayerMatchFragment basketballPlayerGernalFragment = new BasketballPlayerMatchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playId);
        bundle.putBoolean("isBasketBall", isBasketBall);
        basketballPlayerGernalFragment.setArguments(bundle);
        return basketballPlayerGernalFragment;
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        if(getArguments()!=null){
            playerId = getArguments().getString("playerId");
            // Defaults to true when the key is absent.
            isBasketBall = getArguments().getBoolean("isBasketBall",true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_3z;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // The placeholder in this layout that the empty and hidden page states below act on.
        return (PlaceholderView) findViewById(R.id.pv_match_lib_placeholder);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(BasketBallPlayerDetailVM.class);
    }

    /**
     * No request is made here; matches load once setSeasons supplies season ids.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tabLayout = (LinearLayout) findViewById(R.id.ll_tabs);

        rvList = (RecyclerView) findViewById(R.id.rv_list);
        setupList();

    }

    @Override
    protected void bindEvent() {
        viewModel.playerMatches.observe(this, new LiveDataObserver<List<BasketBallPlayerMatch>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // On error the list is cleared and the empty page is shown, not an error page.
                adapter.setNewData(null);
                showPageEmpty();
                hideDialogLoading();
            }

            @Override
            public void onSuccess(List<BasketBallPlayerMatch> data) {
                hideDialogLoading();
                // Non-empty data hides the placeholder before showing rows; null or empty data
                // shows the empty page.
                if (data != null && data.size() > 0) {
                    hidePage();
                    adapter.setNewData(data);
                } else {
                    showPageEmpty();
                    adapter.setNewData(null);
                }
            }
        });
    }

    private void setupList() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.q_0r, null);
        // For non-basketball players two header columns are relabeled to time and rating.
        if(!isBasketBall){
            TextView tvScheduleAsiaRateTitle = headerView.findViewById(R.id.tv_schedule_asia_rate_title);
            tvScheduleAsiaRateTitle.setText("时间");
            TextView tvScheduleBigSmallTitle = headerView.findViewById(R.id.tv_schedule_big_small_title);
            tvScheduleBigSmallTitle.setText("评分");
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new BasketballPlayerMatchRcvAdapter(isBasketBall);
        adapter.addHeaderView(headerView);
        rvList.setAdapter(adapter);
    }

    /**
     * Requires a non-null seasons whose id string is non-null. With several comma-separated ids,
     * an extra first tab labeled all carries the whole comma-joined id string; for example ids
     * "11,12" and names "A,B" give names [all, A, B] and ids ["11,12", "11", "12"]. A single id
     * gives one tab. Names and ids must split into the same count, since tabs come from names and
     * clicks index into ids.
     */
    public void setSeasons(MatchLibTeamSeason seasons) {
        seasonIds.clear();
        leagueNames.clear();
        if(seasons.getSeasonIdArray().contains(",")){
            String[] leagueNameArray = seasons.getLeagueNameArray().split(",");
            leagueNames.add(0, "全部");
            leagueNames.addAll(Arrays.asList(leagueNameArray));
            String[] seasonIdArray = seasons.getSeasonIdArray().split(",");
            seasonIds.add(0, seasons.getSeasonIdArray());
            seasonIds.addAll(Arrays.asList(seasonIdArray));
        }else{
            leagueNames.add(seasons.getLeagueNameArray());
            seasonIds.add(seasons.getSeasonIdArray());
        }

        // Reset before buildTabs so the first tab is styled as selected and its matches are
        // requested.
        selectedIndex = 0;
        buildTabs(leagueNames);
    }

    private void buildTabs(List<String> datas) {
        tabLayout.removeAllViews();
        // One LayoutParams instance is shared by all tabs, each getting full height and a 10dp
        // right margin.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((LinearLayout.LayoutParams) layoutParams).rightMargin = DpUtil.dp2px(10);
        for (int i = 0; i < datas.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // The tag holds the tab's index, read back in onTabClick to compare with and update
            // selectedIndex.
            tab.setTag(i);
            tab.setPadding(DpUtil.dp2px(12), 0, DpUtil.dp2px(12), 0);
            tab.setText(datas.get(i));
            if (i == 0) {
                tab.setTextColor(AppUtils.getColor(R.color.color_ffffff));
            } else {
                SkinCompatResources.setTextAppearance(tab, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
            }
            tab.setBackground(SkinCompatResources.getDrawable(getContext(), i == 0 ? R.drawable.c_c : R.drawable.q_b));
            tab.setOnClickListener(this::onTabClick);
            tabLayout.addView(tab, layoutParams);
        }

        // Guards against an empty seasonIds list; with at least one id, the first season is
        // requested.
        if(selectedIndex<seasonIds.size()) {
            viewModel.loadPlayerMatches(playerId, seasonIds.get(selectedIndex),isBasketBall);
        }
    }

    private void onTabClick(View tab) {
        // Vibrates on every click, including a click on the already selected tab, which then
        // returns without reloading.
        VibratorManager.INSTANCE.vibrate();
        if ((int) tab.getTag() == selectedIndex) {
            return;
        }
        // The new tab is styled first; the old tab is found through the still-unchanged
        // selectedIndex, so selectedIndex must be updated only after that tab is restyled.
        tab.setBackground(SkinCompatResources.getDrawable(tab.getContext(), R.drawable.c_c));
        ((TextView) tab).setTextColor(Color.parseColor("#ffffff"));
        // 取消之前
        tabLayout.getChildAt(selectedIndex).setBackground(
                SkinCompatResources.getDrawable(tabLayout.getContext(), R.drawable.q_b));
        SkinCompatResources.setTextAppearance((TextView) tabLayout.getChildAt(selectedIndex), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
        selectedIndex = (int) tab.getTag();
        showDialogLoading();
        viewModel.loadPlayerMatches(playerId, seasonIds.get(selectedIndex),isBasketBall);
    }
}
