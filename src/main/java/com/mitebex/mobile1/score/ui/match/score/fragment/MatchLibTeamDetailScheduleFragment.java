/*
 * Shows a team's match schedule inside the team detail screen, filtered by season tab and by all,
 * home or away venue. It uses the host activity's view model. initData asks for the season tabs,
 * and onTabsLoaded builds one tab per entry and loads matches for the first one. Every later tab
 * or venue change calls loadScheduleMatches again with the current teamId, seasonId, placeFilter
 * and sportType. Results arrive in onScheduleLoaded, which fills each match's two display columns
 * and passes the list to the adapter. The header layout and its column titles depend on sportType,
 * and 2 takes a separate layout.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.MatchLibTeamTabSelect;
import com.mitebex.mobile1.baselib.api.data.ScheduleMatch;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshIntervalFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.adapter.ScheduleMatchRcvAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.mitebex.mobile1.utils.DpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchLibTeamDetailScheduleFragment extends BaseRefreshIntervalFragment {
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private ScheduleMatchRcvAdapter adapter;
    /**
     * Backing list for match clicks. onScheduleLoaded replaces it with each successful result so
     * that click positions line up with what the adapter shows.
     */
    private List<ScheduleMatch> matches = new ArrayList<>();
    private View headerView;
    private MatchLibTeamDetailVM viewModel;
    private int defaultType = 3;
    /**
     * Replaced by the activity's season in initData, and again by the selected tab's season id
     * whenever tabs load or a tab is clicked.
     */
    private String seasonId = ""; //赛季id
    /**
     * Name of the selected season tab. When it equals "全部", the second column shows the league
     * name instead of the kick-off time.
     */
    private String selectName = "";
    private int teamId;
    private int placeFilter = 1;// 1 全部, 2 主场, 3 客场
    private int sportType = 1;
    private String leagueId = "";
    private String startTime = "";


    /**
     * teamId and sportType are also kept in the arguments, so a recreated fragment has them. sportType
     * picks the header layout and column titles, and it is sent with every load request.
     */
    public static MatchLibTeamDetailScheduleFragment newInstance(int teamId,String seasonId,int sportType) {
        MatchLibTeamDetailScheduleFragment fragment = new MatchLibTeamDetailScheduleFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportType = sportType;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportType", sportType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onFirstLoad() {
        refreshData();
    }

    @Override
    protected void bindEvent() {
        viewModel.tabSelects.observe(this,this::onTabsLoaded);
        viewModel.scheduleMatches.observe(this,this::onScheduleLoaded);
        findView(R.id.btn_all).setOnClickListener(this::onAllClick);
        findView(R.id.btn_host_place).setOnClickListener(this::onHostClick);
        findView(R.id.btn_away_place).setOnClickListener(this::onAwayClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_pq;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Takes the season chosen on the host activity before asking for the season tabs.
        // onTabsLoaded later overwrites it with the first tab's season.
        seasonId = ((MatchLibTeamDetailActivity)getActivity()).getSeasonId();
        viewModel.loadTabSelects(teamId,seasonId,sportType);
    }

    @Override
    protected void refreshData() {
        // Reloads with whatever season and venue filter are selected at the moment.
        viewModel.loadScheduleMatches(teamId, seasonId, placeFilter, sportType);
    }

    @Override
    protected void onRefreshStart() {

    }

    @Override
    public void initVM() {
        // Arguments override the fields set in newInstance, so teamId and sportType survive
        // recreation. sportType falls back to 1 when it is missing. seasonId is not stored here
        // and is read from the activity in initData.
        Bundle args = getArguments();
        if (args != null) {
            teamId = args.getInt("teamId");
            sportType = args.getInt("sportType", 1);
        }
        // The fragment must be hosted by MatchLibTeamDetailActivity, because the cast fails for
        // any other host. The view model is the activity's own instance, shared with it.
        viewModel = ((MatchLibTeamDetailActivity)getActivity()).getViewModel();
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_match_lib_refresh_layout);
        placeholderView = findView(R.id.pv_match_lib_placeholder);
        recyclerView = findView(R.id.rcv_match_lib_container);
        // sportType 2 gets its own header layout and any other value uses the default one.
        // Whichever is inflated must contain the title views that are set below.
        if (sportType == 2){
            headerView = View.inflate(getContext(), R.layout.q_j5,null);
        }else {
            headerView = View.inflate(getContext(), R.layout.q_jb,null);
        }
        TextView tvScheduleAsiaRateTitle = headerView.findViewById(R.id.tv_schedule_asia_rate_title);
        TextView tvScheduleBigSmallTitle = headerView.findViewById(R.id.tv_schedule_big_small_title);
        TextView tvScheduleCornersTitle = headerView.findViewById(R.id.tv_schedule_corners_title);
        TextView tvScheduleLeftTeamTitle = headerView.findViewById(R.id.tv_schedule_left_team_title);
        TextView tvScheduleRightTeamTitle = headerView.findViewById(R.id.tv_schedule_right_team_right);
        TextView tvScheduleScoreTitle = headerView.findViewById(R.id.tv_schedule_score_title);
        initRefreshLayout();
        setLoadMoreEnabled(false);
        setupAdapter();
        // For sportType 1, the rate and big/small titles depend on the stored riskFlag. When it is
        // false they get the StringChartEncrypt labels; when it is true or unset they are hidden.
        if (sportType == 1) {
            if (!SpUtil.getBoolean("riskFlag", true)) {
                tvScheduleAsiaRateTitle.setText(StringChartEncrypt.rang_q);
                tvScheduleBigSmallTitle.setText(StringChartEncrypt.da_x);
            } else {
                tvScheduleAsiaRateTitle.setText("--");
                tvScheduleBigSmallTitle.setText("--");
                tvScheduleAsiaRateTitle.setVisibility(View.GONE);
                tvScheduleBigSmallTitle.setVisibility(View.GONE);
            }
            tvScheduleCornersTitle.setText("角球");
        } else {
            tvScheduleAsiaRateTitle.setText(StringChartEncrypt.rang_f);
            tvScheduleBigSmallTitle.setText("总分");
            tvScheduleCornersTitle.setText("");
        }
        // Marks the All button to match the initial placeFilter of 1.
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_ALL.code);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }

    private void setupAdapter(){
        // The adapter starts from the matches list, and later results are pushed in through
        // setNewData.
        adapter = new ScheduleMatchRcvAdapter(matches);
        adapter.setSportType(sportType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.setOnMatchItemClickListener(this::onMatchClick);
    }

    private void onTabsLoaded(LiveDataResult<List<MatchLibTeamTabSelect>> result){
        final LinearLayout llTabs = findView(R.id.ll_tabs);
        // Old tabs are removed first so that a repeated result does not add a second row of tabs.
        llTabs.removeAllViews();
        // With no data the round strip is hidden. An error page appears only when the request
        // failed, so a null-data success leaves the page as it is.
        if (result.getData() == null) {
            findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
            if (!result.isSuccessed()) {
                showPageError(result.getErrorMsg());
            }
            return;
        }
        // A single season tab is still built and loaded, but the strip stays hidden because there
        // is nothing to switch to.
        if (result.getData().size() <= 1){
            findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
        }else {
            findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < result.getData().size(); i++) {
            final MatchLibTeamTabSelect select = result.getData().get(i);
            final TextView textView = new TextView(mContext);
            textView.setText(select.getSelectName());
            // The tag packs the season id and the tab name joined by "&", and onTabSelected splits
            // them apart again. This only works while neither part contains "&".
            textView.setTag(select.getSeasonIdArray() +"&"+select.getSelectName());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12f);
            // The first tab starts selected. It takes the white text and r_h background, sets
            // seasonId and selectName, and triggers the first schedule load for this tab set.
            if (i == 0) {
                // 第一个默认选中
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_h));
                seasonId = select.getSeasonIdArray();
                    viewModel.loadScheduleMatches(teamId, seasonId, placeFilter, sportType);
                    selectName = select.getSelectName();
            } else {
                textView.setTextColor(Color.parseColor("#959db0"));
                textView.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_g));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtil.dp2px(80f), DpUtil.dp2px(32f));
            params.setMargins(DpUtil.dp2px(5f), DpUtil.dp2px(5f), DpUtil.dp2px(5f), DpUtil.dp2px(5f));
            params.gravity = Gravity.CENTER;
            textView.setOnClickListener(v -> onTabSelected(llTabs, textView, v));
            llTabs.addView(textView, params);
        }
    }

    private void onTabSelected(LinearLayout llTabs, TextView textView, View v) {
        // Every tab is reset to the unselected style before the clicked one is highlighted, so
        // exactly one tab looks selected.
        for (int index = 0; index < llTabs.getChildCount(); index++) {
            ((TextView) llTabs.getChildAt(index)).setTextColor(Color.parseColor("#959db0"));
            llTabs.getChildAt(index).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_g));
        }
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.r_h));
        seasonId = textView.getTag().toString().split("&")[0];
        selectName = textView.getTag().toString().split("&")[1];
        // 切换
        viewModel.loadScheduleMatches(teamId, seasonId, placeFilter, sportType);
    }


    private void onScheduleLoaded(LiveDataResult<List<ScheduleMatch>> result){
        // Ends the pull-to-refresh animation on both success and failure.
        finishRefresh();
        if (result.isSuccessed()){
            matches.clear();
            List<ScheduleMatch> data = result.getData();
            // A null or empty success shows the empty page and leaves matches empty, so match
            // clicks do nothing.
            if (data == null || data.isEmpty()) {
                showPageEmpty("");
                matches = new ArrayList<>();
            }else {
                hidePage();
                for (ScheduleMatch match : data) {
                    // Both branches put the month-day of matchTime into startDate. The "全部" tab
                    // puts the league name into startTime, while any other tab puts the
                    // hour:minute there.
                    if (selectName.equals("全部")) {
                        match.setStartDate(TimeUtil.formatTime(match.getMatchTime(), "MM-dd"));
                        match.setStartTime(match.getLeagueName());
                    } else {
                        match.setStartDate(TimeUtil.formatTime(match.getMatchTime(), "MM-dd"));
                        match.setStartTime(TimeUtil.formatTime(match.getMatchTime(), "HH:mm"));
                    }
                }
                matches = data;
            }
            adapter.setNewData(data);
        }else {
            showPageError(result.getErrorMsg());
        }
    }

    /**
     * Each venue handler vibrates and stores its filter value (1 all, 2 home, 3 away). It then
     * reloads with the current season and restyles the buttons.
     */
    private void onAllClick(View v){
        VibratorManager.INSTANCE.vibrate();
        placeFilter = 1 ;
        viewModel.loadScheduleMatches(teamId, seasonId, placeFilter, sportType);
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_ALL.code);
    }

    private void onHostClick(View v){
        VibratorManager.INSTANCE.vibrate();
        placeFilter = 2;
        viewModel.loadScheduleMatches(teamId, seasonId, placeFilter, sportType);
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_HOST.code);
    }

    private void onAwayClick(View v){
        VibratorManager.INSTANCE.vibrate();
        placeFilter = 3;
        viewModel.loadScheduleMatches(teamId, seasonId, placeFilter, sportType);
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_AWAY.code);
    }

    private void onMatchClick(int position){
        final int size = matches.size();
        // Positions at or past the list size are ignored.
        if (size > position){
            ScheduleMatch match = matches.get(position);
            // The string match id is parsed to an int before the match page opens for this sport.
            int matchId = StringParser.toInt(match.getMatchId());
            RouterIntent.openMatchPage(getActivity(), matchId, sportType);
        }
    }

    /**
     * Each button is selected, with white text, when the code is its football or basketball
     * variant; the other buttons get grey text. For example, MATCH_FOOTBALL_HOST.code selects only
     * the home button.
     */
    private void updateFilterButtons(int code) {
        ((Button)findView(R.id.btn_all)).setSelected(code == MatchEnum.MATCH_FOOTBALL_ALL.code || code == MatchEnum.MATCH_BASKETBALL_ALL.code);
        ((Button)findView(R.id.btn_all)).setTextColor((code == MatchEnum.MATCH_FOOTBALL_ALL.code || code == MatchEnum.MATCH_BASKETBALL_ALL.code) ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
        ((Button)findView(R.id.btn_host_place)).setSelected(code == MatchEnum.MATCH_FOOTBALL_HOST.code || code == MatchEnum.MATCH_BASKETBALL_HOST.code);
        ((Button)findView(R.id.btn_host_place)).setTextColor((code == MatchEnum.MATCH_FOOTBALL_HOST.code || code == MatchEnum.MATCH_BASKETBALL_HOST.code) ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
        ((Button)findView(R.id.btn_away_place)).setSelected(code == MatchEnum.MATCH_FOOTBALL_AWAY.code || code == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        ((Button)findView(R.id.btn_away_place)).setTextColor((code == MatchEnum.MATCH_FOOTBALL_AWAY.code || code == MatchEnum.MATCH_BASKETBALL_AWAY.code) ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
    }
}
