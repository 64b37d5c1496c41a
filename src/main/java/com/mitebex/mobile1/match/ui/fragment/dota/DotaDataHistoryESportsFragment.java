/*
 * Shows a match's head-to-head history for a Dota, LOL or CS e-sports match: a header with the two
 * teams, rows of percentage bars, and the past games, plus a list of matches below. On a refresh,
 * the view models load the battle history and the match list, and the LiveData observers in
 * prepareData feed the results into the adapters. Each battle result is cached in a field, so the
 * kill-line and time-line pickers can rebuild the bar rows locally without reloading. matchInfo
 * and matchEnum come from getIntentData, and most other methods read them, so that must run before
 * the views and data are set up.
 */
package com.mitebex.mobile1.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ArithUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.constant.ListItemType;
import com.mitebex.mobile1.match.model.HistoryPercent;
import com.mitebex.mobile1.match.model.MatchDescTeam;
import com.mitebex.mobile1.match.model.dota.CsDataAchieve;
import com.mitebex.mobile1.match.model.dota.CsDataBattle;
import com.mitebex.mobile1.match.model.dota.CsDataBattleRes;
import com.mitebex.mobile1.match.model.dota.DotaDataAchieve;
import com.mitebex.mobile1.match.model.dota.DotaDataBattle;
import com.mitebex.mobile1.match.model.dota.DotaDataBattleRes;
import com.mitebex.mobile1.match.model.dota.DotaDataMatch;
import com.mitebex.mobile1.match.ui.activity.CsDetailESportsActivity;
import com.mitebex.mobile1.match.ui.activity.DotaDetailESportsActivity;
import com.mitebex.mobile1.match.ui.activity.LolDetailESportsActivity;
import com.mitebex.mobile1.match.ui.adapter.HistoryPercentRcvAdapter;
import com.mitebex.mobile1.match.ui.adapter.dota.CsDataBattleLeftRcvAdapter;
import com.mitebex.mobile1.match.ui.adapter.dota.CsDataBattleRightRcvAdapter;
import com.mitebex.mobile1.match.ui.adapter.dota.DotaDataBattleLeftRcvAdapter;
import com.mitebex.mobile1.match.ui.adapter.dota.DotaDataBattleRightRcvAdapter;
import com.mitebex.mobile1.match.ui.adapter.dota.DotaDataMatchRcvAdapter;
import com.mitebex.mobile1.match.ui.dialog.SinglePickDialog;
import com.mitebex.mobile1.match.ui.fragment.BaseMatchESportsFragment;
import com.mitebex.mobile1.match.vm.cs.CsDataHistoryVM;
import com.mitebex.mobile1.match.vm.dota.DotaDataHistoryVM;
import com.mitebex.mobile1.match.widget.DotaTeamHeaderLayout;
import com.mitebex.mobile1.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Dota数据-历史对战
 */
public class DotaDataHistoryESportsFragment extends BaseMatchESportsFragment {

    /**
     * Match being shown; set in getIntentData and read by nearly every method, including the
     * game-type branches and the team header.
     */
    private MatchInfo matchInfo;

    //历史对抗数据列表
    private DotaTeamHeaderLayout teamHeaderLayout;
    /**
     * Dota-style adapters, created in initHeaderView for every type except CS; the left and right
     * lists receive the same battle list.
     */
    private DotaDataBattleLeftRcvAdapter dotaLeftAdapter;
    private DotaDataBattleRightRcvAdapter dotaRightAdapter;
    /**
     * CS adapters, created only when matchEnum is CS, so exactly one pair of these fields is
     * non-null at a time.
     */
    private CsDataBattleLeftRcvAdapter csLeftAdapter;
    private CsDataBattleRightRcvAdapter csRightAdapter;
    /**
     * Title above the past-games area; hidden when the battle list is empty.
     */
    private FrameLayout recentTitleLayout;

    /**
     * Loads Dota and LOL battles and, for every game type, the match list shown below the header.
     */
    private DotaDataHistoryVM dotaHistoryVM;
    /**
     * Loads battles only for CS matches.
     */
    private CsDataHistoryVM csHistoryVM;
    private DotaDataMatchRcvAdapter matchAdapter;

    /**
     * Last successful battle results, kept so a picker confirmation can rebuild the bar rows
     * without a new request.
     */
    private DotaDataBattleRes dotaBattleRes;
    private CsDataBattleRes csBattleRes;

    /**
     * Derived from matchInfo's match type in getIntentData; it chooses thresholds, picker ranges,
     * adapters and the detail screen.
     */
    private MatchEnum matchEnum;

    /**
     * Toggles between 0 and 1 and is passed to loadMatchList; 1 marks the selected row's league
     * filter as on after a reload.
     */
    private int leagueFilter = 0; // 筛选同赛事
    /**
     * Row whose filter flag gets restored after the match list reloads.
     */
    private int selectedMatchIndex = 0; // 选中赛事列表index

    /**
     * Total-kill threshold; it starts at the LOL default and initData sets it per game (LOL 25.5,
     * Dota 47.5).
     */
    private float scoreLine = 25.5f;

    /**
     * Game-length threshold in minutes, compared against seconds (33 means 1980 s); initData sets
     * LOL 33 and Dota 38.
     */
    private int timeLine = 33;

    /**
     * Builds the Dota/LOL bar rows: fixed host-versus-rest ratios first, then two threshold rows
     * that are appended last, which the click handler relies on. An empty list comes back when
     * there is no result or no host battles.
     */
    private List<HistoryPercent> buildDotaHistoryPercents(DotaDataBattleRes battleRes) {
        List<HistoryPercent> percentList = new ArrayList<>();
        if (battleRes == null) {
            return percentList;
        }
        if (battleRes.getHostBattleList() == null || battleRes.getHostBattleList().isEmpty()) {
            return percentList;
        }
        DotaDataAchieve hostTotal = battleRes.getHostTotal();
        DotaDataAchieve awayTotal = battleRes.getAwayTotal();
        int battleCount = battleRes.getHostBattleList().size();
        // The right side of each ratio is derived by ArithUtil.sub from the host battle count and
        // the host's count, so the host total drives every row; the away total only has to be
        // present.
        if (hostTotal != null && awayTotal != null) { // 胜负, 一血率, 一塔率, 五杀率, 十杀率, LOL小龙大龙
            percentList.add(createHistoryPercent(StringChartEncrypt.sl, hostTotal.getWinCount(), ArithUtil.sub(battleCount, hostTotal.getWinCount())));
            percentList.add(createHistoryPercent("一血率", hostTotal.getFirstBloodCount(), ArithUtil.sub(battleCount, hostTotal.getFirstBloodCount())));
            percentList.add(createHistoryPercent("一塔率", hostTotal.getFirstTowerCount(), ArithUtil.sub(battleCount, hostTotal.getFirstTowerCount())));
            percentList.add(createHistoryPercent("五杀率", hostTotal.getFiveKillsCount(), ArithUtil.sub(battleCount, hostTotal.getFiveKillsCount())));
            percentList.add(createHistoryPercent("十杀率", hostTotal.getTenKillsCount(), ArithUtil.sub(battleCount, hostTotal.getTenKillsCount())));
            // The two dragon ratios apply only to LOL, so a LOL list can hold up to seven ratio
            // rows before the threshold rows.
            if (matchInfo.getMatchType() == MatchEnum.LOL.code) {
                percentList.add(createHistoryPercent("首小龙率", hostTotal.getSmallLongCount(), ArithUtil.sub(battleCount, hostTotal.getSmallLongCount())));
                percentList.add(createHistoryPercent("首大龙率", hostTotal.getBigLongCount(), ArithUtil.sub(battleCount, hostTotal.getBigLongCount())));
            }
        }
        // 清理掉全是0的数据
        for (int i = percentList.size() - 1; i >= 0; i--) {
            // Walks backwards so that removing an entry does not shift the indices still to be
            // visited; this drops rows whose two sides both parse to zero, including the blank
            // rows that createHistoryPercent returns.
            HistoryPercent percent = percentList.get(i);
            float value1 = StringParser.toFloat(percent.getLeft());
            float value2 = StringParser.toFloat(percent.getRight());
            if (value1 == 0 && value2 == 0) {
                percentList.remove(i);
            }
        }
        // 总击杀
        List<DotaDataBattle> battleList = battleRes.getTotalHostBattleList();
        // Without the combined game list the threshold rows are skipped, and onPercentChildClick
        // then finds no picker rows at the end.
        if (battleList == null || battleList.isEmpty()) {
            return percentList;
        }
        // overCount tallies games at or above scoreLine; overTimeCount tallies games at or above
        // timeLine minutes; headerCount tallies entries of ListItemType.typeItem, which are
        // skipped.
        int overCount = 0;
        int overTimeCount = 0;
        int headerCount = 0;
        for (DotaDataBattle battle : battleList) {
            if (battle.getItemType() == ListItemType.typeItem) {
                headerCount++;
                continue;
            }
            int left = StringParser.toInt(battle.getHostScore());
            int right = StringParser.toInt(battle.getAwayScore());
            int time = battle.getTimePlayed();
            // With LOL's 25.5 line, a 14–12 game totals 26 and counts as over, and a 13–12 game
            // totals 25 and does not; the half point means no game can land exactly on the line.
            if (left + right >= scoreLine) {
                overCount++;
            }
            // timePlayed is in seconds; with timeLine 38, a game counts once it reaches 2280 s.
            if (time >= timeLine * 60) {
                overTimeCount++;
            }
        }
        // Second-to-last row: the total-kill split, with the current line shown as a selectable
        // center value.
        HistoryPercent historyPercent = new HistoryPercent();
        historyPercent.setCenterSelectStr("总击杀");
        historyPercent.setCenterSelectNum(String.valueOf(scoreLine));
        historyPercent.setShowCenterSelect(true);
        String overCountValue = String.valueOf(overCount);
        // Games below the line are the list size minus the skipped entries minus the over games;
        // for example, 10 entries with 2 skipped and 5 over leave 3 under.
        String overRevertValue = String.valueOf(battleList.size() - headerCount - overCount);
        historyPercent.setLeft(overCountValue);
        historyPercent.setRight(overRevertValue);
        // Only one percentage is set on this row, and it is computed from the over/under values by
        // calcLeftPercent.
        historyPercent.setRightPercent(calcLeftPercent(overCountValue, overRevertValue));
        historyPercent.setLeftStartColor(0xFFFFDF76);
        historyPercent.setLeftEndColor(0xFFFFD241);
        percentList.add(historyPercent);

        // 游戏时长
        HistoryPercent historyPercent2 = new HistoryPercent();
        // Last row: the game-length split, with timeLine shown in minutes as the selectable center
        // value.
        historyPercent2.setCenterSelectStr("游戏时长");
        historyPercent2.setCenterSelectNum(String.valueOf(timeLine));
        historyPercent2.setShowCenterSelect(true);
        String timeOverCountValue = String.valueOf(overTimeCount);
        // Under-time count, derived the same way as the kill row.
        String timeOverRevertValue = String.valueOf(battleList.size() - headerCount - overTimeCount);
        historyPercent2.setLeft(timeOverCountValue);
        historyPercent2.setRight(timeOverRevertValue);
        historyPercent2.setRightPercent(calcLeftPercent(timeOverCountValue, timeOverRevertValue));
        historyPercent2.setLeftStartColor(0xFFFFDF76);
        historyPercent2.setLeftEndColor(0xFFFFD241);
        percentList.add(historyPercent2);

        return percentList;
    }

    /**
     * CS variant: win, pistol-round and first-to-five/ten ratios, then one fixed rounds row with
     * no picker. An empty list comes back for a null result or when there are no host battles.
     */
    private List<HistoryPercent> buildCsHistoryPercents(CsDataBattleRes battleRes) {
        List<HistoryPercent> percentList = new ArrayList<>();
        if (battleRes == null) {
            return percentList;
        }
        if (battleRes.getHostBattleList() == null || battleRes.getHostBattleList().isEmpty()) {
            return percentList;
        }
        CsDataAchieve hostTotal = battleRes.getHostTotal();
        CsDataAchieve awayTotal = battleRes.getAwayTotal();
        int battleCount = battleRes.getHostBattleList().size();
        // As in the Dota builder, the right sides come from the host battle count and the host
        // counts, and the rows are built only when both totals exist.
        if (hostTotal != null && awayTotal != null) { // 胜负, R1, R16, 先胜五轮, 先胜十轮
            percentList.add(createHistoryPercent(StringChartEncrypt.sl, hostTotal.getWinCount(), ArithUtil.sub(battleCount, hostTotal.getWinCount())));
            percentList.add(createHistoryPercent("R1手枪胜", hostTotal.getR1Count(), ArithUtil.sub(battleCount, hostTotal.getR1Count())));
            percentList.add(createHistoryPercent("R16手枪胜", hostTotal.getR16Count(), ArithUtil.sub(battleCount, hostTotal.getR16Count())));
            percentList.add(createHistoryPercent("先胜五轮", hostTotal.getWin5Count(), ArithUtil.sub(battleCount, hostTotal.getWin5Count())));
            percentList.add(createHistoryPercent("先胜十轮", hostTotal.getWin10Count(), ArithUtil.sub(battleCount, hostTotal.getWin10Count())));
        }
        // 清理掉全是0的数据
        for (int i = percentList.size() - 1; i >= 0; i--) {
            // Reverse removal of rows whose two sides both parse to zero, as in the Dota builder.
            HistoryPercent percent = percentList.get(i);
            float value1 = StringParser.toFloat(percent.getLeft());
            float value2 = StringParser.toFloat(percent.getRight());
            if (value1 == 0 && value2 == 0) {
                percentList.remove(i);
            }
        }
        // 回合
        List<CsDataBattle> battleList = battleRes.getTotalHostBattleList();
        // No combined game list means no rounds row.
        if (battleList == null || battleList.isEmpty()) {
            return percentList;
        }
        // The CS rounds line is the fixed 26.5; scoreLine and timeLine are not used here.
        int overCount = 0;
        int headerCount = 0;
        for (CsDataBattle battle : battleList) {
            if (battle.getItemType() == ListItemType.typeItem) {
                headerCount++;
                continue;
            }
            int left = StringParser.toInt(battle.getHostScore());
            int right = StringParser.toInt(battle.getAwayScore());
            // A 16–11 game totals 27 rounds and counts as over 26.5; a 16–10 game totals 26 and
            // does not.
            if (left + right >= 26.5) {
                overCount++;
            }
        }
        HistoryPercent historyPercent = new HistoryPercent();
        historyPercent.setCenterSelectStr("回合");
        historyPercent.setCenterSelectNum(String.valueOf(26.5));
        historyPercent.setShowCenterSelect(true);
        // The arrow is hidden because this row has no picker: the click handler would call
        // showTimePicker, which returns early for CS.
        historyPercent.setHideArrow(true);
        String overCountValue = String.valueOf(overCount);
        // Under-round count: entries minus skipped entries minus over games.
        String overRevertValue = String.valueOf(battleList.size() - headerCount - overCount);
        historyPercent.setLeft(overCountValue);
        historyPercent.setRight(overRevertValue);
        historyPercent.setRightPercent(calcLeftPercent(overCountValue, overRevertValue));
        historyPercent.setLeftStartColor(0xFFFFDF76);
        historyPercent.setLeftEndColor(0xFFFFD241);
        percentList.add(historyPercent);
        return percentList;
    }

    // 计算左边拼图占比
    private String calcLeftPercent(String value1, String value2) {
        // Share of the first value in the sum. For 3 and 2, the ratio 3/5 is taken at 2 decimals
        // and scaled by 100 at 0 decimals, giving "60%".
        float fValue1 = StringParser.toFloat(value1);
        float fValue2 = StringParser.toFloat(value2);
        float totalValue = fValue1 + fValue2;
        // A zero total returns "0%" instead of dividing by zero.
        if (totalValue == 0) {
            return "0%";
        }
        return ArithUtil.multiply(ArithUtil.divide(fValue1, totalValue, 2), 100, 0) + "%";
    }

    // 计算右边拼图占比
    private String calcRightPercent(String value1, String value2) {
        // Mirror of calcLeftPercent for the second value's share; 3 and 2 give "40%", and both
        // zero gives "0%".
        float fValue1 = StringParser.toFloat(value1);
        float fValue2 = StringParser.toFloat(value2);
        float totalValue = fValue1 + fValue2;
        if (totalValue == 0) {
            return "0%";
        }
        return ArithUtil.multiply(ArithUtil.divide(fValue2, totalValue, 2), 100, 0) + "%";
    }

    /**
     * Builds one ratio bar row; left and right are the raw counts shown on each side.
     */
    private HistoryPercent createHistoryPercent(String center, String left, String right) {
        float valueLeft = StringParser.toFloat(left);
        float valueRight = StringParser.toFloat(right);
        // When both sides are zero, the row comes back with no label or values; the cleanup loop
        // in the builders then removes it.
        if (valueLeft == 0 && valueRight == 0) {
            return new HistoryPercent();
        }
        HistoryPercent historyPercent = new HistoryPercent();
        historyPercent.setCenter(center);
        historyPercent.setLeft(left);
        historyPercent.setRight(right);
        historyPercent.setLeftPercent(calcLeftPercent(left, right));
        historyPercent.setRightPercent(calcRightPercent(left, right));
        // Dota bars use a green left gradient; LOL and CS use blue. Every type uses the same red
        // right gradient.
        if (matchInfo.getMatchType() == MatchEnum.DOTA.code) {
            historyPercent.setLeftStartColor(0xFF7DE18A);
            historyPercent.setLeftEndColor(0xFF36B556);
            historyPercent.setRightStartColor(0xFFF64D4D);
            historyPercent.setRightEndColor(0xFFFB8484);
        } else { // 蓝色渐变
            historyPercent.setLeftStartColor(0xFF6CABFF);
            historyPercent.setLeftEndColor(0xFF387FD2);
            historyPercent.setRightStartColor(0xFFF64D4D);
            historyPercent.setRightEndColor(0xFFFB8484);
        }
        return historyPercent;
    }

    /**
     * Reloads both data sources; the observers registered in prepareData receive the results.
     */
    @Override
    protected void onRefresh() {
        loadHistory();
        loadMatchList();
    }

    /**
     * Registers the observers once. Both battle observers are registered whatever the game type,
     * but loadHistory triggers only one of them.
     */
    @Override
    protected void prepareData() {
        // On success, the result is cached before the lists are rebuilt, so the later picker
        // callbacks have data to recompute from.
        dotaHistoryVM.battleLiveData.observe(this, new LiveDataObserver<DotaDataBattleRes>() {


            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                hidePageLoading();
            }

            @Override
            public void onSuccess(DotaDataBattleRes data) {
                finishRefresh();
                if (data == null) {
                    return;
                }
                dotaBattleRes = data;
                updateDotaBattleList(data);
                updatePercentList(buildDotaHistoryPercents(data));
            }
        });
        // CS counterpart: it caches csBattleRes and fills the CS adapters and the bar rows.
        csHistoryVM.historyLiveData.observe(this, new LiveDataObserver<CsDataBattleRes>() {


            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                hidePageLoading();
            }

            @Override
            public void onSuccess(CsDataBattleRes data) {
                finishRefresh();
                if (data == null) {
                    return;
                }
                csBattleRes = data;
                updateCsBattleList(data);
                updatePercentList(buildCsHistoryPercents(data));
            }
        });
        // Result of loadMatchList; it also closes the dialog loading started by a league-filter
        // toggle.
        dotaHistoryVM.matchLiveData.observe(this, new LiveDataObserver<List<DotaDataMatch>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                hidePageLoading();
                hideDialogLoading();
            }

            @Override
            public void onSuccess(List<DotaDataMatch> list) {
                finishRefresh();
                hideDialogLoading();
                // An empty or null list shows the empty page, and the old items are kept.
                if (list == null || list.isEmpty() || matchAdapter == null) {
                    showPageEmpty();
                    return;
                }
                hidePageLoading();
                // Replaces the contents instead of appending, so repeated refreshes do not
                // duplicate rows.
                matchAdapter.getData().clear();
                matchAdapter.addData(list);
                // 更新当前选中状态
                DotaDataMatch item = matchAdapter.getItem(selectedMatchIndex);
                // The reload brings fresh items, so the toggled filter flag is put back on the row
                // the user tapped.
                if (item != null) {
                    item.setFilterLeague(leagueFilter == 1);
                }
            }
        });
    }

    /**
     * Must complete before initView and initData, because both read matchInfo and matchEnum.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        matchInfo = getMatchInfo();
        matchEnum = MatchEnum.typeOfValue(matchInfo.getMatchType());
    }

    /**
     * Sets per-game thresholds before the first load; CS keeps the field defaults, which the CS
     * builder does not use.
     */
    @Override
    protected void initData() {
        if (matchEnum == MatchEnum.LOL) {
            scoreLine = 25.5f;
            timeLine = 33;
        } else if (matchEnum == MatchEnum.DOTA) {
            scoreLine = 47.5f;
            timeLine = 38;
        }
        // The page loading shown here is cleared on errors or by a successful match-list load.
        showPageLoading();
        onRefresh();
    }

    /**
     * Both view models are created for every game type, because the match list always comes from
     * the Dota one.
     */
    @Override
    protected void initVM() {
        dotaHistoryVM = getViewModel(DotaDataHistoryVM.class);
        csHistoryVM = getViewModel(CsDataHistoryVM.class);
    }

    /**
     * initMatchList must run first, because initHeaderView adds its header view to matchAdapter.
     */
    @Override
    protected void initView() {
        super.initView();
        initMatchList();
        initHeaderView();

    }

    @Override
    protected void bindListeners() {
    }

    /**
     * Inflates the history header, adds it above the match list, and wires the battle adapters for
     * the current game type plus the bar adapter.
     */
    private void initHeaderView() {
        View view = View.inflate(getContext(), R.layout.layout_dota_history_header, null);
        matchAdapter.addHeaderView(view);
        teamHeaderLayout = view.findViewById(R.id.layout_dota_team_header);
        // 对战数据
        RecyclerView leftRecyclerView = view.findViewById(R.id.rcv_battle_host_left);
        RecyclerView rightRecyclerView = view.findViewById(R.id.rcv_battle_host_right);
        recentTitleLayout = view.findViewById(R.id.fl_recent_title);
        // 隐藏客队对战区域
        LinearLayout awayLayout = view.findViewById(R.id.ll_away_battle);
        // This screen shows only the host-side battle area.
        awayLayout.setVisibility(View.GONE);
        TextView tvTitle1 = view.findViewById(R.id.tv_dota_title_1);
        TextView tvTitle2 = view.findViewById(R.id.tv_dota_title_2);
        tvTitle1.setText("历史交手数据");
        tvTitle2.setText("历史交手详情");

        // CS gets its own adapter pair; Dota and LOL share the Dota adapters. The other handlers
        // depend on this split when they reach for the cs or dota fields.
        if (matchEnum == MatchEnum.CS) {
            csLeftAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            csLeftAdapter.setRecentMode(false);
            csRightAdapter = new CsDataBattleRightRcvAdapter();
            leftRecyclerView.setAdapter(csLeftAdapter);
            rightRecyclerView.setAdapter(csRightAdapter);
            csRightAdapter.setOnItemClickListener((adapter, view1, position) -> onCsBattleItemClick(adapter, view1, position));
        } else {
            dotaLeftAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            dotaLeftAdapter.setRecentMode(false);
            dotaRightAdapter = new DotaDataBattleRightRcvAdapter();
            // Passes the match type so the shared Dota adapter can tell Dota rows from LOL rows.
            dotaRightAdapter.setMatchType(matchInfo.getMatchType());
            leftRecyclerView.setAdapter(dotaLeftAdapter);
            rightRecyclerView.setAdapter(dotaRightAdapter);
            dotaRightAdapter.setOnItemClickListener((adapter, view1, position) -> onDotaBattleItemClick(adapter, view1, position));
        }
        teamHeaderLayout.setPlayer(new MatchDescTeam(matchInfo.getHostName(), matchInfo.getHostLogo(), matchInfo.getAwayName(), matchInfo.getAwayLogo()));
        // 拼图
        HistoryPercentRcvAdapter percentRcvAdapter = new HistoryPercentRcvAdapter();
        // The bar adapter is reached later through teamHeaderLayout in updatePercentList.
        teamHeaderLayout.setPercentAdapter(percentRcvAdapter);
        // The adapter is passed in so the handler can read its current size, which tells it which
        // rows are the picker rows.
        percentRcvAdapter.setOnItemChildClickListener((adapter, view1, position) -> onPercentChildClick(percentRcvAdapter, adapter, view1, position));
    }

    /**
     * Sets up the fragment's main list, which holds the header and the past matches.
     */
    private void initMatchList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchAdapter = new DotaDataMatchRcvAdapter(getContext());
        recyclerView.setAdapter(matchAdapter);
        matchAdapter.setOnItemChildClickListener((adapter, view, position) -> onMatchChildClick(adapter, view, position));
        matchAdapter.setOnItemClickListener((adapter, view, position) -> onMatchItemClick(adapter, view, position));
    }

    // 点击对战详情
    private void onCsBattleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check guards the adapter's data list; typeItem entries are not opened.
        if (position < 0 || position >= csRightAdapter.getData().size()) {
            return;
        }
        CsDataBattle item = csRightAdapter.getItem(position);
        if (item == null || item.getItemType() == ListItemType.typeItem) {
            return;
        }
        openDetail(item.getMatchId());
    }

    /**
     * Dota/LOL counterpart of onCsBattleItemClick.
     */
    private void onDotaBattleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= dotaRightAdapter.getData().size()) {
            return;
        }
        DotaDataBattle item = dotaRightAdapter.getItem(position);
        if (item == null || item.getItemType() == ListItemType.typeItem) {
            return;
        }
        openDetail(item.getMatchId());
    }

    // 点击拼图
    private void onPercentChildClick(HistoryPercentRcvAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        // Reacts only to taps on the center-select view; the positions tie to the append order in
        // the Dota builder.
        int size = adapter.getData().size();
        if (position < 0 || position >= size || view.getId() != R.id.ll_item_center_select) {
            return;
        }
        // The last row is the game-length row and the second-to-last is the total-kill row. For
        // CS, the only center row is last, and showTimePicker returns early there.
        if (position == size - 1) {
            showTimePicker();
        } else if (position == size - 2) {
            showScorePicker();
        }
    }

    // 赛事列表点击
    private void onMatchChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the current-league view toggles the filter; other child views are ignored.
        if (position < 0 || position >= matchAdapter.getData().size()) {
            return;
        }
        if (view.getId() == R.id.ll_item_current_league) {
            selectedMatchIndex = position;
            DotaDataMatch item = matchAdapter.getItem(position);
            // The item flag flips right away for feedback; the reload that follows restores it on
            // the new items at selectedMatchIndex.
            item.setFilterLeague(!item.isFilterLeague());
            // Flips 0 to 1 and 1 to 0 before the reload, so the request carries the new filter.
            leagueFilter = 1 - leagueFilter;
            matchAdapter.notifyDataSetChanged();
            showDialogLoading();
            loadMatchList();
        }
    }

    // 点击进入详情
    private void onMatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for a match row; typeItem entries are ignored.
        if (position < 0 || position >= matchAdapter.getData().size()) {
            return;
        }
        DotaDataMatch item = matchAdapter.getItem(position);
        if (item == null || item.getItemType() == ListItemType.typeItem) {
            return;
        }
        openDetail(item.getMatchId());
    }

    /**
     * CS uses its own view model; Dota, LOL and any other type go through the Dota one.
     */
    private void loadHistory() {
        if (matchInfo.getMatchType() == MatchEnum.CS.code) {
            csHistoryVM.loadHistoryBattle(matchInfo);
        } else {
            dotaHistoryVM.loadHistoryBattle(matchInfo);
        }
    }

    /**
     * Always uses the Dota view model, with the current league filter.
     */
    private void loadMatchList() {
        dotaHistoryVM.loadMatchList(matchInfo, leagueFilter);
    }

    /**
     * Passes the match in the arguments under the "MATCH_INFO" key.
     */
    public static DotaDataHistoryESportsFragment newInstance(MatchInfo match) {
        DotaDataHistoryESportsFragment fragment = new DotaDataHistoryESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", match);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Offers whole-minute lines of 29–39 for LOL and 30–45 for Dota; other types get no picker.
     */
    private void showTimePicker() {
        List<String> times = new ArrayList<>();
        if (matchEnum == MatchEnum.LOL) {
            for (int i = 29; i < 40; i++) {
                times.add("" + i);
            }
        } else if (matchEnum == MatchEnum.DOTA) {
            for (int i = 30; i < 46; i++) {
                times.add("" + i);
            }
        }
        if (times.isEmpty()) {
            return;
        }
        SinglePickDialog pickDialog = new SinglePickDialog();
        pickDialog.setItems(times);
        // The default 33 turns into "33", which matches a list entry, so the current line is
        // preselected.
        pickDialog.setSelectedValue(String.valueOf(timeLine));
        pickDialog.setOnConfirmClickListener(new SinglePickDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(String value) {
                // Stores the new line, then rebuilds the bar rows from the cached result only if
                // one has arrived.
                timeLine = StringParser.toInt(value);
                if (matchInfo.getMatchType() == MatchEnum.CS.code) {
                    if (csBattleRes != null) {
                        updatePercentList(buildCsHistoryPercents(csBattleRes));
                    }
                } else {
                    if (dotaBattleRes != null) {
                        updatePercentList(buildDotaHistoryPercents(dotaBattleRes));
                    }
                }
            }
        });
        pickDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Offers half-point kill lines of 20.5–30.5 for LOL and 40.5–54.5 for Dota; CS gets no picker.
     */
    private void showScorePicker() {
        List<String> scores = new ArrayList<>();
        if (matchEnum == MatchEnum.LOL) {
            for (int i = 20; i < 31; i++) {
                scores.add(i + ".5");
            }
        } else if (matchEnum == MatchEnum.DOTA) {
            for (int i = 40; i < 55; i++) {
                scores.add(i + ".5");
            }
        }
        if (scores.isEmpty()) {
            return;
        }
        SinglePickDialog pickDialog = new SinglePickDialog();
        pickDialog.setItems(scores);
        // String.valueOf(47.5f) is "47.5", which matches the "47.5" entry generated above, so the
        // current line is preselected.
        pickDialog.setSelectedValue(String.valueOf(scoreLine));
        pickDialog.setOnConfirmClickListener(new SinglePickDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(String value) {
                // Parses the chosen line back to a float and recomputes from the cached battle
                // result, with no new request.
                scoreLine = StringParser.toFloat(value);
                if (matchInfo.getMatchType() == MatchEnum.CS.code) {
                    if (csBattleRes != null) {
                        updatePercentList(buildCsHistoryPercents(csBattleRes));
                    }
                } else {
                    if (dotaBattleRes != null) {
                        updatePercentList(buildDotaHistoryPercents(dotaBattleRes));
                    }
                }
            }
        });
        pickDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Double taps are ignored through ViewUtil.isFastClick, so only one detail screen opens.
     */
    private void openDetail(String matchId) {
        if (ViewUtil.isFastClick()) {
            return;
        }
        // Opens the detail activity that matches the game type; any other enum value opens
        // nothing.
        switch (matchEnum) {
            case DOTA:
                DotaDetailESportsActivity.launchMatch(getBaseActivity(), matchId);
                break;
            case LOL:
                LolDetailESportsActivity.start(getBaseActivity(), matchId);
                break;
            case CS:
                CsDetailESportsActivity.launchMatch(getBaseActivity(), matchId);
                break;
        }
    }

    /**
     * Puts the CS combined list into both battle adapters and shows or hides the title.
     */
    private void updateCsBattleList(CsDataBattleRes battleRes) {
        if (battleRes == null) {
            return;
        }
        List<CsDataBattle> battleList = battleRes.getTotalHostBattleList();
        // A null list is treated as empty, so both adapters are cleared and the title is hidden.
        if (battleList == null) {
            battleList = new ArrayList<>();
        }
        if (csLeftAdapter != null) {
            csLeftAdapter.getData().clear();
            csLeftAdapter.addData(battleList);
        }
        if (csRightAdapter != null) {
            csRightAdapter.getData().clear();
            csRightAdapter.addData(battleList);
        }
        // recentTitleLayout is assigned in initHeaderView, which has to run before any battle
        // result arrives.
        if (battleList.isEmpty()) {
            recentTitleLayout.setVisibility(View.GONE);
        } else {
            recentTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dota/LOL version of updateCsBattleList, with the same null and empty handling.
     */
    private void updateDotaBattleList(DotaDataBattleRes battleRes) {
        if (battleRes == null) {
            return;
        }
        List<DotaDataBattle> battleList = battleRes.getTotalHostBattleList();
        if (battleList == null) {
            battleList = new ArrayList<>();
        }
        if (dotaLeftAdapter != null) {
            dotaLeftAdapter.getData().clear();
            dotaLeftAdapter.addData(battleList);
        }
        if (dotaRightAdapter != null) {
            dotaRightAdapter.getData().clear();
            dotaRightAdapter.addData(battleList);
        }
        if (battleList.isEmpty()) {
            recentTitleLayout.setVisibility(View.GONE);
        } else {
            recentTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the bar rows in the header's adapter; before the header exists, nothing is updated.
     */
    private void updatePercentList(List<HistoryPercent> percentList) {
        if (teamHeaderLayout != null) {
            teamHeaderLayout.getPercentRcvAdapter().getData().clear();
            teamHeaderLayout.getPercentRcvAdapter().addData(percentList);
        }
    }
}
