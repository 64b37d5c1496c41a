/*
 * Shows one season's match schedule, split into groups and rounds, with previous and next buttons
 * and a picker dialog for moving between rounds. Loading runs in two stages. Round info is fetched
 * first, and its observer picks a group and round, then requests that round's matches. The match
 * observer then treats the returned current group and round as the selection, realigns the indices
 * and title, formats match times and refreshes the list. The `groups` list, the three index fields
 * and the `groupId`/`round`/`selectedBo` strings are shared by every handler and must stay in
 * step: `findSelectedIndices` maps the strings to indices, and `updateRoundTitle` clamps the
 * indices. A season-change event clears the selection and restarts from round info.
 */
package com.mitebex.mobile1.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.data.MatchLibSeason;
import com.mitebex.mobile1.baselib.api.data.RoundInfo;
import com.mitebex.mobile1.baselib.api.data.RoundInfoResponse;
import com.mitebex.mobile1.baselib.api.data.RoundItem;
import com.mitebex.mobile1.baselib.api.data.ScheduleMatch;
import com.mitebex.mobile1.baselib.api.data.ScheduleMatchResponse;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseRefreshIntervalFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.match.dialog.RoundSelectDialog;
import com.mitebex.mobile1.score.ui.match.score.activity.MatchLibDetailActivity;
import com.mitebex.mobile1.score.ui.match.score.adapter.ScheduleMatchRcvAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.MatchLibDetailVM;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchLibScheduleFragment extends BaseRefreshIntervalFragment {

    private PlaceholderView placeholderView;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private MatchLibDetailVM matchLibVM;

    private ScheduleMatchRcvAdapter adapter;

    /**
     * The same list instance is handed to the adapter in setupRecycler, so it is always cleared
     * and refilled in place rather than replaced, and notifyDataSetChanged then redraws from it.
     */
    private List<ScheduleMatch> matches = new ArrayList<>();

    /**
     * Filled from the round info response. Each RoundInfo holds a round list and each RoundItem a
     * boList; groupIndex, roundIndex and boIndex point into this nested structure.
     */
    private List<RoundInfo> groups = new ArrayList<>();

    private ScheduleMatchResponse scheduleMatchResponse;

    private TextView lastRoundView;

    private TextView nextRoundView;

    private TextView roundNameView;

    private FrameLayout roundContainer;

    private View headerView;

    /**
     * Set from the round info response or from the dialog. onRoundSelected reads it: 1 uses the
     * group name as the round, 2 or more takes the round item, and above 2 also takes a bo entry.
     */
    private int selectLevel = 3;

    private String seasonId = "";

    /**
     * When non-empty after a dialog pick, it also replaces round, and it is passed along with
     * every schedule request.
     */
    private String selectedBo = "";

    private int groupIndex = 0;

    private int roundIndex = 0;

    private int boIndex = 0;

    /**
     * Stays 1 only when the fragment has no arguments bundle. initView treats 1 as one column
     * layout, and any other value takes the else branches (2 also picks the other header layout).
     */
    private int sportType = 1;

    private RoundInfoResponse roundInfoResponse;

    // 当前选中的分组和轮次
    private String groupId = "", round = "";

    /**
     * Wires the click handlers and the three observers. The round info observer feeds the schedule
     * observer by calling loadScheduleMatches, and the season event restarts that chain.
     */
    @Override
    protected void bindEvent() {
        lastRoundView.setOnClickListener(this::onPreviousRoundClick);
        nextRoundView.setOnClickListener(this::onNextRoundClick);
        roundContainer.setOnClickListener(this::onRoundNameClick);
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        matchLibVM.roundInfo.observe(this, new Observer<LiveDataResult<RoundInfoResponse>>() {
            @Override
            public void onChanged(LiveDataResult<RoundInfoResponse> response) {
                // Every indicator is cleared before branching, so success, empty and error results
                // all end the spinners and the pull-to-refresh.
                hidePageLoading();
                hideDialogLoading();
                finishRefresh();
                if (response.isSuccessed()) {
                    roundInfoResponse = response.getData();
                    if (roundInfoResponse == null || roundInfoResponse.getGroupRoundBo() == null || roundInfoResponse.getGroupRoundBo().size() == 0) {
                        roundContainer.setVisibility(View.GONE);
                        MatchLibScheduleFragment.this.showPageEmpty();
                        return;
                    }
                    // Refilled in place because the adapter, the dialog and the index helpers all
                    // read this same list.
                    groups.clear();
                    groups.addAll(response.getData().getGroupRoundBo());
                    if (groups.isEmpty()) {
                        MatchLibScheduleFragment.this.showPageEmpty("");
                        roundContainer.setVisibility(View.GONE);
                        return;
                    }
                    // 未指定分组或轮次时取接口返回的默认值
                    if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(round)) {
                        groupId = roundInfoResponse.getGroupId();
                        round = roundInfoResponse.getRound();
                        selectLevel = roundInfoResponse.getSelectLevel();
                    }
                    // 仍为空时取最后一个分组的最后一个轮次
                    if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(round)) {
                        int groupSize = groups.size();
                        // The earlier empty check guarantees at least one group. Example: with
                        // three groups where the last has rounds R1 and R2, groupId becomes the
                        // third group's id and round becomes "R2"; if that group had no rounds,
                        // round stays "".
                        RoundInfo groupInfo = groups.get(groupSize - 1);
                        List<RoundItem> rounds1 = groupInfo.getRoundList();
                        groupId = groups.get(groupSize - 1).getGroupId();
                        round = rounds1.isEmpty() ? "" : rounds1.get(rounds1.size() - 1).round;
                    }
                    roundInfoResponse.getGroupName();
                    // The title is drawn from the current indices; findSelectedIndices then moves
                    // them to the chosen group and round. The match observer repeats both steps,
                    // in the other order, once matches arrive.
                    updateRoundTitle();
                    findSelectedIndices();
                    // get(0) is reachable because an empty group list returned above. The selector
                    // is hidden when there is one group with at most one round, since there is
                    // nothing to step through.
                    if (roundInfoResponse.getGroupRoundBo().size() <= 1 && roundInfoResponse.getGroupRoundBo().get(0).getRoundList().size() <= 1) {
                        roundContainer.setVisibility(View.GONE);
                    } else {
                        roundContainer.setVisibility(View.VISIBLE);
                    }
                    // Second stage: matches for the chosen group, round and bo.
                    matchLibVM.loadScheduleMatches(seasonId, groupId, round, selectedBo, sportType);
                } else {
                    MatchLibScheduleFragment.this.showPageError(response.getErrorMsg());
                    roundContainer.setVisibility(View.GONE);
                }
            }
        });
        matchLibVM.scheduleMatches.observe(this, new Observer<LiveDataResult<ScheduleMatchResponse>>() {
            @Override
            public void onChanged(LiveDataResult<ScheduleMatchResponse> response) {
                // The round buttons disable themselves on click; re-enabling happens here,
                // whatever the outcome.
                lastRoundView.setEnabled(true);
                nextRoundView.setEnabled(true);
                finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                if (response.isSuccessed()) {
                    matches.clear();
                    scheduleMatchResponse = response.getData();
                    if (scheduleMatchResponse != null) {
                        // 以接口返回的当前分组和轮次为准
                        groupId = scheduleMatchResponse.getCurrGroupId();
                        round = scheduleMatchResponse.getCurrRound();
                        // Indices must be resolved from the new groupId/round before the title is
                        // built from them.
                        findSelectedIndices();
                        updateRoundTitle();

                        List<ScheduleMatch> scheduleMatches = scheduleMatchResponse.getMatches();
                        if (scheduleMatches == null || scheduleMatches.isEmpty()) {
                            MatchLibScheduleFragment.this.showPageEmpty("");
                        } else {
                            for (ScheduleMatch match : scheduleMatches) {
                                // The raw match time is split into a date part ("MM-dd") and a
                                // clock part ("HH:mm"), which the adapter can show separately.
                                match.setStartDate(TimeUtil.formatTime(match.getMatchTime(), "MM-dd"));
                                match.setStartTime(TimeUtil.formatTime(match.getMatchTime(), "HH:mm"));
                            }
                            matches.addAll(scheduleMatchResponse.getMatches());
                        }
                    }
                    // Runs even when there are no matches or no data, so rows from the previous
                    // round are removed from the already cleared list.
                    refreshMatchList();
                } else {
                    MatchLibScheduleFragment.this.showPageError(response.getErrorMsg());
                }
            }
        });
        // A season change reloads round info. groupId, round and the bo pick are cleared, so the
        // new season's defaults apply. The dialog spinner shows only when the event names the
        // schedule tab.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class)
                .observe(this, new Observer<MatchLibSeason>() {
                    @Override
                    public void onChanged(MatchLibSeason matchLibSeason) {
                        // A null event is ignored, so the current season and selection stay as
                        // they are.
                        if (matchLibSeason == null) {
                            return;
                        }
                        seasonId = matchLibSeason.getSeasonId();
                        groupId = "";
                        round = "";
                        selectedBo = "";
                        if ("赛程".equals(matchLibSeason.getTabName())) {
                            showDialogLoading();
                        }
                        matchLibVM.loadRoundInfo(seasonId, sportType);
                    }
                });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void refreshData() {
        if (groups != null && groups.size() > groupIndex) {
            List<RoundItem> rounds = groups.get(groupIndex).getRoundList();
            if (rounds != null && rounds.size() > roundIndex) {
                matchLibVM.loadScheduleMatches(seasonId, groupId, round, selectedBo, sportType);
            }
            return;
        }
        matchLibVM.loadRoundInfo(seasonId, sportType);
    }

    @Override
    protected void onRefreshPaused() {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_v4;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        matchLibVM.loadRoundInfo(seasonId, sportType);
    }

    @Override
    public void initVM() {
        matchLibVM = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
        placeholderView = (PlaceholderView) findView(R.id.pv_match_lib_placeholder);
        recyclerView = (RecyclerView) findView(R.id.rcv_match_lib_container);

        if (sportType == 2) {
            headerView = View.inflate(getContext(), R.layout.q_j5, null);
        } else {
            headerView = View.inflate(getContext(), R.layout.q_jb, null);
        }
        lastRoundView = (TextView) findView(R.id.iv_schedule_last_round);
        nextRoundView = (TextView) findView(R.id.iv_schedule_next_round);
        roundNameView = (TextView) findView(R.id.tv_schedule_round_name);
        roundContainer = (FrameLayout) findView(R.id.fl_schedule_round_container);

        TextView asiaRateTitle = (TextView) headerView.findViewById(R.id.tv_schedule_asia_rate_title);
        TextView bigSmallTitle = (TextView) headerView.findViewById(R.id.tv_schedule_big_small_title);
        TextView cornersTitle = (TextView) headerView.findViewById(R.id.tv_schedule_corners_title);
        TextView leftTeamTitle = (TextView) headerView.findViewById(R.id.tv_schedule_left_team_title);
        TextView rightTeamTitle = (TextView) headerView.findViewById(R.id.tv_schedule_right_team_right);
        TextView scoreTitle = (TextView) headerView.findViewById(R.id.tv_schedule_score_title);

        initRefreshLayout();
        setLoadMoreEnabled(false);
        setupRecycler();

        LinearLayout.LayoutParams scoreParams = (LinearLayout.LayoutParams) scoreTitle.getLayoutParams();
        if (sportType == 1) {
            // The flag defaults to true when unset, so these title views are hidden with "--"
            // unless a false value has been stored.
            if (!SpUtil.getBoolean("riskFlag", true)) {
                asiaRateTitle.setText(StringChartEncrypt.rang_q);
                bigSmallTitle.setText(StringChartEncrypt.da_x);
            } else {
                asiaRateTitle.setText("--");
                bigSmallTitle.setText("--");
                asiaRateTitle.setVisibility(View.GONE);
                bigSmallTitle.setVisibility(View.GONE);
            }
            cornersTitle.setText("角球");
            cornersTitle.setVisibility(View.VISIBLE);
            leftTeamTitle.setText("主队");
            rightTeamTitle.setText("客队");

            // The score column weight is 1 for sport type 1 and 1.4 otherwise, which widens it
            // when the corners column is gone.
            scoreParams.weight = 1;
        } else {
            if (!SpUtil.getBoolean("riskFlag", true)) {
                asiaRateTitle.setText(StringChartEncrypt.rang_f);
                bigSmallTitle.setText("总分");
            } else {
                asiaRateTitle.setText("--");
                bigSmallTitle.setText("--");
                bigSmallTitle.setVisibility(View.GONE);
                asiaRateTitle.setVisibility(View.GONE);
            }
            cornersTitle.setVisibility(View.GONE);
            leftTeamTitle.setText("主队");
            rightTeamTitle.setText("客队");
            scoreParams.weight = (float) 1.4;
        }
        // The params object was changed in place; setting it again makes the layout pick up the
        // new weight.
        scoreTitle.setLayoutParams(scoreParams);
    }


    @Override
    protected void processClick(View view) {

    }

    /**
     * The adapter keeps the shared matches list, so later updates only need notifyDataSetChanged.
     */
    private void setupRecycler() {
        adapter = new ScheduleMatchRcvAdapter(matches);
        adapter.setSportType(sportType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.setOnMatchItemClickListener(this::openMatchDetail);
    }

    /**
     * Steps back one round within the current group. From a group's first round it moves to the
     * previous group's last round, which also updates groupId. Example: groups A[R1,R2] and B[R1],
     * at B/R1 (groupIndex 1, roundIndex 0), it moves to A/R2. At the first round of the first
     * group nothing is requested.
     */
    private void onPreviousRoundClick(View view) {
        // Disabled at once so repeated taps cannot queue several loads; the schedule observer
        // enables it again.
        lastRoundView.setEnabled(false);
        if (groups == null || groups.isEmpty()) {
            return;
        }
        final RoundInfo groupInfo = groups.get(groupIndex);
        if (groupInfo == null) {
            return;
        }
        List<RoundItem> rounds = groupInfo.getRoundList();
        //先减轮次
        if (rounds != null && !rounds.isEmpty() && roundIndex > 0 && rounds.size() > (roundIndex - 1)) {
            roundIndex -= 1;
            round = rounds.get(roundIndex).round;
            showDialogLoading();
            matchLibVM.loadScheduleMatches(seasonId, groupId, round, selectedBo, sportType);
        } else if (groupIndex > 0) {
            //减分组，到头直接切到上一分组的最后一个轮次
            groupIndex -= 1;
            if (groups.size() > groupIndex) {
                RoundInfo curGroupInfo = groups.get(groupIndex);
                if (curGroupInfo != null && curGroupInfo.getRoundList() != null && !curGroupInfo.getRoundList().isEmpty()) {
                    List<RoundItem> curRounds = curGroupInfo.getRoundList();
                    groupId = curGroupInfo.getGroupId();
                    roundIndex = curRounds.size() - 1;
                    round = curRounds.get(roundIndex).round;
                    showDialogLoading();
                    matchLibVM.loadScheduleMatches(seasonId, groupId, round, selectedBo, sportType);
                }
            }
        }
        // Runs on every path, so the title follows whatever indices the branches left.
        updateRoundTitle();
    }

    /**
     * Steps forward one round within the group. At a group's last round it moves to the first
     * round of the next group. Example: groups A[R1,R2] and B[R1], at A/R2 it moves to B/R1 with
     * groupId set to B's id. At the last round of the last group nothing is requested.
     */
    private void onNextRoundClick(View view) {
        nextRoundView.setEnabled(false);
        if (groups == null || groups.isEmpty()) {
            return;
        }
        final RoundInfo groupInfo = groups.get(groupIndex);
        if (groupInfo == null) {
            return;
        }
        List<RoundItem> rounds = groupInfo.getRoundList();
        if (rounds != null && !rounds.isEmpty() && roundIndex < rounds.size() - 1) {
            //加轮次，到头直接切下一个分组第一个轮次
            round = rounds.get(++roundIndex).round;
            showDialogLoading();
            matchLibVM.loadScheduleMatches(seasonId, groupId, round, selectedBo, sportType);
        } else if (groupIndex < groups.size() - 1) {
            groupIndex += 1;
            RoundInfo curGroupInfo = groups.get(groupIndex);
            if (curGroupInfo != null && curGroupInfo.getRoundList() != null && !curGroupInfo.getRoundList().isEmpty()) {
                List<RoundItem> curRounds = curGroupInfo.getRoundList();
                groupId = curGroupInfo.getGroupId();
                roundIndex = 0;
                round = curRounds.get(roundIndex).round;
                showDialogLoading();
                matchLibVM.loadScheduleMatches(seasonId, groupId, round, selectedBo, sportType);
            }
        }
        updateRoundTitle();
    }

    private void onRoundNameClick(View view) {
        showRoundDialog();
    }

    /**
     * If round info never arrived, the first stage is retried. Otherwise only the matches for the
     * current selection are requested again.
     */
    private void onRetryClick(View view) {
        showPageLoading();
        if (groups == null || groups.isEmpty()) {
            matchLibVM.loadRoundInfo(seasonId, sportType);
        } else {
            matchLibVM.loadScheduleMatches(seasonId, groupId, round, selectedBo, sportType);
        }
    }

    /**
     * The position is checked against matches before use, and the string match id is converted to
     * an int for the match page route.
     */
    private void openMatchDetail(int position) {
        if (matches.size() > position) {
            int matchId = StringParser.toInt(matches.get(position).getMatchId());
            RouterIntent.openMatchPage(getActivity(), matchId, sportType);
        }
    }


    /**
     * Turns dialog indices back into the ids the request needs. Example: at level 3, with group 1,
     * round 0 and bo 2, groupId becomes group 1's id, round becomes that round's name, selectedBo
     * becomes boList[2], and round is then replaced by selectedBo. At level 2 or below selectedBo
     * is left untouched, so a non-empty earlier value still replaces round below.
     */
    private void onRoundSelected(RoundSelectDialog dialog, int groupIndex, int roundIndex, int boIndex) {
        //确定选择的轮次，切换比赛列表
        this.groupIndex = groupIndex;
        this.roundIndex = roundIndex;
        this.boIndex = boIndex;
        selectLevel = dialog.getDataLevel();
        groupId = groups.get(groupIndex).getGroupId();
        if (selectLevel == 1) {
            round = groups.get(this.groupIndex).getGroupName();
        }
        if (selectLevel >= 2) {
            if (groups.get(this.groupIndex).getRoundList().size() > 0) {
                round = groups.get(this.groupIndex).getRoundList().get(this.roundIndex).round;
            } else {
                round = "";
            }
        }
        if (selectLevel > 2) {
            if (groups.get(this.groupIndex).getRoundList().size() > 0 && groups.get(this.groupIndex).getRoundList().get(this.roundIndex).boList.size() > 0) {
                selectedBo = groups.get(this.groupIndex).getRoundList().get(this.roundIndex).boList.get(this.boIndex);
            } else {
                selectedBo = "";
            }
        }
        // A chosen bo takes priority over the round name in the request.
        if (!TextUtils.isEmpty(selectedBo)) {
            round = selectedBo;
        }

        updateRoundTitle();
        matchLibVM.loadScheduleMatches(seasonId, groupId, round, selectedBo, sportType);
    }

    /**
     * Packs the season and sport type into the arguments bundle; the sport type key is the one
     * getIntentData reads.
     */
    public static MatchLibScheduleFragment newInstance(String season, int sportType) {
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_LEAGUE_ID", season);
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibScheduleFragment fragment = new MatchLibScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until round info has filled groups. The dialog opens on the current indices,
     * and the listener captures the dialog so onRoundSelected can read its data level.
     */
    private void showRoundDialog() {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        RoundSelectDialog dialog = new RoundSelectDialog();
        dialog.setRoundInfos(groups)
                .setSelectedPositions(groupIndex, roundIndex, boIndex)
                .setListener(
                        (groupIndex, roundIndex, boIndex) -> onRoundSelected(dialog, groupIndex, roundIndex, boIndex)
                );
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * Guarded because the adapter exists only after initView has run setupRecycler.
     */
    private void refreshMatchList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据当前选中的分组和轮次更新轮次标题
     */
    void updateRoundTitle() {
        if (groupIndex >= groups.size()) {
            groupIndex = groups.size() - 1;
        }
        roundContainer.setVisibility(View.VISIBLE);
        String showTitle = StringUtils.safeString(groups.get(groupIndex).getGroupName());
        List<RoundItem> rounds = groups.get(groupIndex).getRoundList();
        if (roundIndex >= rounds.size()) {
            roundIndex = rounds.size() - 1;
        }
        if (rounds.size() > 0) {
            showTitle += "-" + rounds.get(roundIndex).round;
        }
        //只有一个分组时只显示轮次名
        if (groups.size() == 1 && showTitle.contains("-")) {
            showTitle = rounds.get(roundIndex).round;
        }

        if (groups.size() == 1 && groups.get(0).getRoundList().size() == 1) {
            roundContainer.setVisibility(View.GONE);
        }

        roundNameView.setText(showTitle);
    }

    /**
     * Linear searches: the first group whose id equals groupId wins, and the round is then
     * searched only inside that group. When nothing matches, the index keeps its earlier value.
     * Example: groupId "g2" at position 1 and round "R3" at position 2 of that group give
     * groupIndex 1 and roundIndex 2.
     */
    private void findSelectedIndices() {
        for (int i = 0; i < groups.size(); i++) {
            if (TextUtils.equals(groupId, groups.get(i).getGroupId())) {
                groupIndex = i;
                break;
            }
        }
        RoundInfo selectedGroup = groups.get(groupIndex);
        List<RoundItem> rounds = selectedGroup.getRoundList();
        for (int i = 0; i < rounds.size(); i++) {
            if (TextUtils.equals(round, rounds.get(i).round)) {
                roundIndex = i;
                break;
            }
        }
    }
}
