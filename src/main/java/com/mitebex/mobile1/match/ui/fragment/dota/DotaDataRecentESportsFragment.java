/*
 * Loads recent results for a match's two sides and shows them as a match list with a header of
 * per-side battle lists and a row-by-row percentage comparison, opening a detail screen when a
 * result is tapped. newInstance stores the MatchInfo in the arguments, and getIntentData reads it
 * back and derives matchType. initView builds the list and then the header, and initData starts
 * loading through onRefresh. The match type picks which view model is asked for battles and which
 * adapter set the header creates. The LiveData observers registered in prepareData clear and
 * refill those adapters and rebuild the HistoryPercent rows. leagueFilterState and
 * selectedMatchIndex carry the league-filter toggle across a reload of the match list.
 */
package com.mitebex.mobile1.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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
import com.mitebex.mobile1.match.ui.adapter.RecentPercentRcvAdapter;
import com.mitebex.mobile1.match.ui.adapter.dota.CsDataBattleLeftRcvAdapter;
import com.mitebex.mobile1.match.ui.adapter.dota.CsDataBattleRightRcvAdapter;
import com.mitebex.mobile1.match.ui.adapter.dota.DotaDataBattleLeftRcvAdapter;
import com.mitebex.mobile1.match.ui.adapter.dota.DotaDataBattleRightRcvAdapter;
import com.mitebex.mobile1.match.ui.adapter.dota.DotaDataMatchRcvAdapter;
import com.mitebex.mobile1.match.ui.fragment.BaseMatchESportsFragment;
import com.mitebex.mobile1.match.vm.cs.CsDataRecentVM;
import com.mitebex.mobile1.match.vm.dota.DotaDataRecentVM;
import com.mitebex.mobile1.match.widget.DotaTeamHeaderLayout;
import com.mitebex.mobile1.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DotaDataRecentESportsFragment extends BaseMatchESportsFragment {

    /**
     * Comes from the fragment arguments; it decides the adapter set, the extra LOL rows and the
     * gradient branch, so it must be set before initHeader or any builder runs.
     */
    private MatchInfo matchInfo;
    private DotaDataRecentVM dotaRecentVM;
    /**
     * Only asked for data when the match type equals MatchEnum.CS.code; the DOTA view model serves
     * every other type, and it also serves the match list for all types.
     */
    private CsDataRecentVM csRecentVM;
    private DotaDataMatchRcvAdapter dotaMatchAdapter;
    private RecentPercentRcvAdapter percentAdapter;
    private DotaTeamHeaderLayout teamHeaderLayout;
    /**
     * Only one of the two adapter groups (dota* or cs*) is created in initHeader; the other stays
     * null, which is why the update methods check each adapter for null.
     */
    private DotaDataBattleLeftRcvAdapter dotaHostLeftAdapter;
    private DotaDataBattleLeftRcvAdapter dotaAwayLeftAdapter;
    private DotaDataBattleRightRcvAdapter dotaHostRightAdapter;
    private DotaDataBattleRightRcvAdapter dotaAwayRightAdapter;
    private CsDataBattleLeftRcvAdapter csHostLeftAdapter;
    private CsDataBattleLeftRcvAdapter csAwayLeftAdapter;
    private CsDataBattleRightRcvAdapter csHostRightAdapter;
    private CsDataBattleRightRcvAdapter csAwayRightAdapter;
    private FrameLayout recentTitleLayout;
    /**
     * Resolved from the integer match type in getIntentData and used only by openMatchDetail to
     * pick the detail activity.
     */
    private MatchEnum matchType;
    /**
     * Holds 0 or 1; onMatchChildClick flips it with 1 - state, and it is sent to loadRecentMatches
     * and reapplied to the selected item when the list comes back.
     */
    private int leagueFilterState = 0;
    /**
     * Position of the last tapped league toggle; after a reload the item at this position gets its
     * filter flag set again from leagueFilterState.
     */
    private int selectedMatchIndex = 0;

    /**
     * Builds the CS comparison rows: five count-based rows through createPercent, then a row
     * computed here from the raw battle scores.
     */
    private List<HistoryPercent> buildCsHistoryPercents(CsDataBattleRes response) {
        String rate;
        String rate2;
        List<CsDataBattle> hostBattleList = response.getHostBattleList();
        CsDataAchieve hostTotal = response.getHostTotal();
        // The divisor is the size of getHostBattleList, not the total list shown in the adapters;
        // a null list counts as 0, which createPercent turns into "0".
        int hostBattleCount = hostBattleList == null ? 0 : hostBattleList.size();
        if (hostTotal == null) {
            // A missing total becomes an empty achieve object so the getters below can be called;
            // what they return then depends on that class.
            hostTotal = new CsDataAchieve();
        }
        List<CsDataBattle> awayBattleList = response.getAwayBattleList();
        CsDataAchieve awayTotal = response.getAwayTotal();
        int awayBattleCount = awayBattleList == null ? 0 : awayBattleList.size();
        if (awayTotal == null) {
            awayTotal = new CsDataAchieve();
        }
        List<HistoryPercent> csHistoryPercents = new ArrayList<>();
        csHistoryPercents.add(createPercent(StringChartEncrypt.sl, hostTotal.getWinCount(), hostBattleCount, awayTotal.getWinCount(), awayBattleCount));
        csHistoryPercents.add(createPercent("R1手枪胜", hostTotal.getR1Count(), hostBattleCount, awayTotal.getR1Count(), awayBattleCount));
        csHistoryPercents.add(createPercent("R16手枪胜", hostTotal.getR16Count(), hostBattleCount, awayTotal.getR16Count(), awayBattleCount));
        csHistoryPercents.add(createPercent("先胜五轮", hostTotal.getWin5Count(), hostBattleCount, awayTotal.getWin5Count(), awayBattleCount));
        csHistoryPercents.add(createPercent("先胜十轮", hostTotal.getWin10Count(), hostBattleCount, awayTotal.getWin10Count(), awayBattleCount));
        HistoryPercent roundLimitPercent = new HistoryPercent();
        roundLimitPercent.setCenter("回合>26.5");
        // The score row is the share of battles whose two scores add up to at least 26.5. The
        // scores are integers, so a battle needs 27 or more: 16+11 counts and 16+10 does not. With
        // 2 of 5 battles counting, rate is the divide of 2 by 5.
        if (hostBattleList == null || hostBattleList.isEmpty()) {
            rate = "0";
        } else {
            int hostRoundLimitCount = 0;
            for (CsDataBattle battle : hostBattleList) {
                if (StringParser.toInt(battle.getHostScore()) + StringParser.toInt(battle.getAwayScore()) >= 26.5d) {
                    hostRoundLimitCount++;
                }
            }
            // The int count is divided by the list size with the same divide helper and scale
            // argument 2 that createPercent uses, so this row formats the same way as the others.
            rate = ArithUtil.divide(hostRoundLimitCount, hostBattleList.size(), 2);
        }
        if (awayBattleList == null || awayBattleList.isEmpty()) {
            rate2 = "0";
        } else {
            int awayRoundLimitCount = 0;
            for (CsDataBattle battle2 : awayBattleList) {
                if (StringParser.toInt(battle2.getHostScore()) + StringParser.toInt(battle2.getAwayScore()) >= 26.5d) {
                    awayRoundLimitCount++;
                }
            }
            rate2 = ArithUtil.divide(awayRoundLimitCount, awayBattleList.size(), 2);
        }
        // Unlike createPercent, this row always uses the gradient values of createPercent's
        // non-DOTA branch, whatever the match type.
        roundLimitPercent.setLeft(rate);
        roundLimitPercent.setRight(rate2);
        roundLimitPercent.setLeftPercent(formatPercent(rate));
        roundLimitPercent.setRightPercent(formatPercent(rate2));
        roundLimitPercent.setLeftStartColor(-13074478);
        roundLimitPercent.setLeftEndColor(-9655297);
        roundLimitPercent.setRightStartColor(-293756);
        roundLimitPercent.setRightEndColor(-635571);
        csHistoryPercents.add(roundLimitPercent);
        return csHistoryPercents;
    }

    /**
     * Builds the DOTA and LOL comparison rows: five count rows, two more only for LOL, then two
     * average rows built from sums over the battle lists.
     */
    private List<HistoryPercent> buildDotaHistoryPercents(DotaDataBattleRes response) {
        List<DotaDataBattle> hostBattleList = response.getHostBattleList();
        DotaDataAchieve hostTotal = response.getHostTotal();
        int hostBattleCount = hostBattleList == null ? 0 : hostBattleList.size();
        if (hostTotal == null) {
            hostTotal = new DotaDataAchieve();
        }
        List<DotaDataBattle> awayBattleList = response.getAwayBattleList();
        DotaDataAchieve awayTotal = response.getAwayTotal();
        int awayBattleCount = awayBattleList == null ? 0 : awayBattleList.size();
        if (awayTotal == null) {
            awayTotal = new DotaDataAchieve();
        }
        List<HistoryPercent> dotaHistoryPercents = new ArrayList<>();
        dotaHistoryPercents.add(createPercent(StringChartEncrypt.sl, hostTotal.getWinCount(), hostBattleCount, awayTotal.getWinCount(), awayBattleCount));
        dotaHistoryPercents.add(createPercent("一血率", hostTotal.getFirstBloodCount(), hostBattleCount, awayTotal.getFirstBloodCount(), awayBattleCount));
        dotaHistoryPercents.add(createPercent("一塔率", hostTotal.getFirstTowerCount(), hostBattleCount, awayTotal.getFirstTowerCount(), awayBattleCount));
        dotaHistoryPercents.add(createPercent("五杀率", hostTotal.getFiveKillsCount(), hostBattleCount, awayTotal.getFiveKillsCount(), awayBattleCount));
        dotaHistoryPercents.add(createPercent("十杀率", hostTotal.getTenKillsCount(), hostBattleCount, awayTotal.getTenKillsCount(), awayBattleCount));
        // The two rows added here appear only when the match type equals MatchEnum.LOL.code, so
        // LOL gets nine rows and other types seven.
        if (this.matchInfo.getMatchType() == MatchEnum.LOL.code) {
            dotaHistoryPercents.add(createPercent("首小龙率", hostTotal.getSmallLongCount(), hostBattleCount, awayTotal.getSmallLongCount(), awayBattleCount));
            dotaHistoryPercents.add(createPercent("首大龙率", hostTotal.getBigLongCount(), hostBattleCount, awayTotal.getBigLongCount(), awayBattleCount));
        }
        // The per-battle host-plus-away score total, summed and then divided by the battle count,
        // gives an average per battle. setShowValue(true) marks this row so its value is shown.
        HistoryPercent avgRoundTotalKillsPercent = createPercent("场均总杀", sumRoundScores(hostBattleList), hostBattleCount, sumRoundScores(awayBattleList), awayBattleCount);
        avgRoundTotalKillsPercent.setShowValue(true);
        dotaHistoryPercents.add(avgRoundTotalKillsPercent);
        // sumTimePlayedMinutes already divided the summed values by 60, and createPercent divides
        // by the battle count. The next two lines cut the decimal part: 6000 summed over 3 battles
        // gives 100, and 100 divided by 3 is shown as 33.
        HistoryPercent avgTimePlayedPercent = createPercent("场均时长", sumTimePlayedMinutes(hostBattleList), hostBattleCount, sumTimePlayedMinutes(awayBattleList), awayBattleCount);
        avgTimePlayedPercent.setLeft(String.valueOf((int) StringParser.toDouble(avgTimePlayedPercent.getLeft())));
        avgTimePlayedPercent.setRight(String.valueOf((int) StringParser.toDouble(avgTimePlayedPercent.getRight())));
        avgTimePlayedPercent.setShowValue(true);
        dotaHistoryPercents.add(avgTimePlayedPercent);
        return dotaHistoryPercents;
    }

    /**
     * Turns two raw counts and their bases into a row: each side is count divided by base with
     * scale argument 2, or "0" when the base is 0, so an empty list never reaches a division by
     * zero.
     */
    private HistoryPercent createPercent(String center, String left, int leftBase, String right, int rightBase) {
        String leftValue;
        String rightValue;
        if (leftBase == 0) {
            leftValue = "0";
        } else {
            leftValue = ArithUtil.divide(left, leftBase, 2);
        }
        if (rightBase == 0) {
            rightValue = "0";
        } else {
            rightValue = ArithUtil.divide(right, rightBase, 2);
        }
        HistoryPercent percent = new HistoryPercent();
        percent.setCenter(center);
        percent.setLeft(leftValue);
        percent.setRight(rightValue);
        // The percent text is derived from the ratio text, so a ratio of 0.6 becomes "60%" and a
        // zero base gives "0%".
        percent.setLeftPercent(formatPercent(leftValue));
        percent.setRightPercent(formatPercent(rightValue));
        // DOTA gets its own left gradient; every other type, CS and LOL included, gets the second
        // pair. The right gradient is the same in both branches.
        if (this.matchInfo.getMatchType() == MatchEnum.DOTA.code) {
            percent.setLeftStartColor(-13191850);
            percent.setLeftEndColor(-8527478);
            percent.setRightStartColor(-293756);
            percent.setRightEndColor(-635571);
        } else {
            percent.setLeftStartColor(-13074478);
            percent.setLeftEndColor(-9655297);
            percent.setRightStartColor(-293756);
            percent.setRightEndColor(-635571);
        }
        return percent;
    }

    /**
     * Multiplies the ratio string by 100 with 0 as the scale argument and appends "%".
     */
    private String formatPercent(String value) {
        return ArithUtil.multiply(value, 100, 0) + "%";
    }

    /**
     * Inflates the header and attaches it to dotaMatchAdapter, so initMatchList must have created
     * that adapter first. It then wires one of two adapter sets, chosen by match type, into the
     * four battle RecyclerViews.
     */
    private void initHeader() {
        View headerView = View.inflate(getContext(), R.layout.header_dota_data_recent, null);
        this.dotaMatchAdapter.addHeaderView(headerView);
        this.teamHeaderLayout = (DotaTeamHeaderLayout) headerView.findViewById(R.id.layout_dota_team_header);
        RecyclerView rcvHostLeft = (RecyclerView) headerView.findViewById(R.id.rcv_battle_host_left);
        RecyclerView rcvHostRight = (RecyclerView) headerView.findViewById(R.id.rcv_battle_host_right);
        RecyclerView rcvAwayLeft = (RecyclerView) headerView.findViewById(R.id.rcv_battle_away_left);
        RecyclerView rcvAwayRight = (RecyclerView) headerView.findViewById(R.id.rcv_battle_away_right);
        this.recentTitleLayout = (FrameLayout) headerView.findViewById(R.id.fl_recent_title);
        TextView titleLeft = (TextView) headerView.findViewById(R.id.tv_dota_title_1);
        TextView titleRight = (TextView) headerView.findViewById(R.id.tv_dota_title_2);
        titleLeft.setText("近期数据统计");
        titleRight.setText("近期数据详情");
        // CS data uses the Cs* adapters. Only the left adapters get setShowHeader(true), and only
        // the right adapters get click listeners.
        if (this.matchInfo.getMatchType() == MatchEnum.CS.code) {
            this.csHostLeftAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            this.csHostLeftAdapter.setShowHeader(true);
            this.csHostRightAdapter = new CsDataBattleRightRcvAdapter();
            this.csAwayLeftAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            this.csAwayLeftAdapter.setShowHeader(true);
            this.csAwayRightAdapter = new CsDataBattleRightRcvAdapter();
            rcvHostLeft.setAdapter(this.csHostLeftAdapter);
            rcvHostRight.setAdapter(this.csHostRightAdapter);
            rcvAwayLeft.setAdapter(this.csAwayLeftAdapter);
            rcvAwayRight.setAdapter(this.csAwayRightAdapter);
            this.csHostRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                onCsHostBattleClick(adapter, view, position);
            });
            this.csAwayRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                onCsAwayBattleClick(adapter, view, position);
            });
        } else {
            this.dotaHostLeftAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            this.dotaHostLeftAdapter.setShowHeader(true);
            this.dotaHostRightAdapter = new DotaDataBattleRightRcvAdapter();
            // The right-hand DOTA adapters receive the raw match type, so the same adapter class
            // serves both DOTA and LOL.
            this.dotaHostRightAdapter.setMatchType(this.matchInfo.getMatchType());
            this.dotaAwayLeftAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            this.dotaAwayLeftAdapter.setShowHeader(true);
            this.dotaAwayRightAdapter = new DotaDataBattleRightRcvAdapter();
            this.dotaAwayRightAdapter.setMatchType(this.matchInfo.getMatchType());
            rcvHostLeft.setAdapter(this.dotaHostLeftAdapter);
            rcvHostRight.setAdapter(this.dotaHostRightAdapter);
            rcvAwayLeft.setAdapter(this.dotaAwayLeftAdapter);
            rcvAwayRight.setAdapter(this.dotaAwayRightAdapter);
            this.dotaHostRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                onDotaHostBattleClick(adapter, view, position);
            });
            this.dotaAwayRightAdapter.setOnItemClickListener((adapter, view, position) -> {
                onDotaAwayBattleClick(adapter, view, position);
            });
        }
        this.teamHeaderLayout.setPlayer(new MatchDescTeam(this.matchInfo.getHostName(), this.matchInfo.getHostLogo(), this.matchInfo.getAwayName(), this.matchInfo.getAwayLogo()));
        // The percent adapter is handed to the team header; updatePercents later reaches it again
        // through getPercentRcvAdapter rather than through this field.
        this.percentAdapter = new RecentPercentRcvAdapter();
        this.teamHeaderLayout.setPercentAdapter(this.percentAdapter);
    }

    /**
     * Creates the main list and its adapter. It must run before initHeader, which adds the header
     * view to this adapter.
     */
    private void initMatchList() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.dotaMatchAdapter = new DotaDataMatchRcvAdapter(getContext());
        this.recyclerView.setAdapter(this.dotaMatchAdapter);
        this.dotaMatchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onMatchChildClick(adapter, view, position);
        });
        this.dotaMatchAdapter.setOnItemClickListener((adapter, view, position) -> {
            onMatchItemClick(adapter, view, position);
        });
    }

    /**
     * Every battle click handler checks the position against the adapter's data and ignores null
     * items and items whose type is ListItemType.typeItem; any other item opens its match detail.
     */
    private void onCsHostBattleClick(BaseQuickAdapter adapter, View view, int pos) {
        if (pos >= 0 && pos < this.csHostRightAdapter.getData().size()) {
            CsDataBattle battle = this.csHostRightAdapter.getItem(pos);
            if (battle == null || battle.getItemType() == ListItemType.typeItem) {
                return;
            }
            openMatchDetail(battle.getMatchId());
        }
    }

    private void onCsAwayBattleClick(BaseQuickAdapter adapter, View view, int pos) {
        if (pos >= 0 && pos < this.csAwayRightAdapter.getData().size()) {
            CsDataBattle battle = this.csAwayRightAdapter.getItem(pos);
            if (battle == null || battle.getItemType() == ListItemType.typeItem) {
                return;
            }
            openMatchDetail(battle.getMatchId());
        }
    }

    private void onDotaHostBattleClick(BaseQuickAdapter adapter, View view, int pos) {
        if (pos >= 0 && pos < this.dotaHostRightAdapter.getData().size()) {
            DotaDataBattle battle = this.dotaHostRightAdapter.getItem(pos);
            if (battle == null || battle.getItemType() == ListItemType.typeItem) {
                return;
            }
            openMatchDetail(battle.getMatchId());
        }
    }

    private void onDotaAwayBattleClick(BaseQuickAdapter adapter, View view, int pos) {
        if (pos >= 0 && pos < this.dotaAwayRightAdapter.getData().size()) {
            DotaDataBattle battle = this.dotaAwayRightAdapter.getItem(pos);
            if (battle == null || battle.getItemType() == ListItemType.typeItem) {
                return;
            }
            openMatchDetail(battle.getMatchId());
        }
    }

    /**
     * Reacts only to taps on the view with id ll_item_current_league. It flips that item's filter
     * flag and the shared state, redraws at once, shows the dialog loader and reloads. The
     * matchListData observer hides the loader and reapplies the flag.
     */
    private void onMatchChildClick(BaseQuickAdapter adapter, View view, int pos) {
        if (pos >= 0 && pos < this.dotaMatchAdapter.getData().size() && view.getId() == R.id.ll_item_current_league) {
            this.selectedMatchIndex = pos;
            DotaDataMatch match = this.dotaMatchAdapter.getItem(this.selectedMatchIndex);
            match.setFilterLeague(!match.isFilterLeague());
            this.leagueFilterState = 1 - this.leagueFilterState;
            this.dotaMatchAdapter.notifyDataSetChanged();
            showDialogLoading();
            loadMatchList();
        }
    }

    private void onMatchItemClick(BaseQuickAdapter adapter, View view, int pos) {
        if (pos >= 0 && pos < this.dotaMatchAdapter.getData().size()) {
            DotaDataMatch match = this.dotaMatchAdapter.getItem(pos);
            if (match == null || match.getItemType() == ListItemType.typeItem) {
                return;
            }
            openMatchDetail(match.getMatchId());
        }
    }

    /**
     * Only one battle request is made per refresh, to the CS or DOTA view model, so only that view
     * model's LiveData observer receives a result.
     */
    private void requestRecentData() {
        if (this.matchInfo.getMatchType() == MatchEnum.CS.code) {
            this.csRecentVM.loadRecentBattle(this.matchInfo);
        } else {
            this.dotaRecentVM.loadRecentBattles(this.matchInfo);
        }
    }

    /**
     * The match list always comes from the DOTA view model, whatever the match type, and is
     * filtered by the current 0/1 leagueFilterState.
     */
    private void loadMatchList() {
        this.dotaRecentVM.loadRecentMatches(this.matchInfo, this.leagueFilterState);
    }

    /**
     * The MatchInfo is stored under the key "matchInfo", the same key getIntentData reads.
     */
    public static DotaDataRecentESportsFragment newInstance(MatchInfo item) {
        DotaDataRecentESportsFragment frag = new DotaDataRecentESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("matchInfo", item);
        frag.setArguments(args);
        return frag;
    }

    private void openMatchDetail(String matchId) {
        // Taps that ViewUtil.isFastClick reports as too quick are dropped, so repeated taps on one
        // row do not open several detail screens.
        if (ViewUtil.isFastClick()) {
            return;
        }
        // DOTA, LOL and CS each map to their own detail activity; any other enum value does
        // nothing.
        switch (this.matchType) {
            case DOTA:
                DotaDetailESportsActivity.launchMatch(getBaseActivity(), matchId);
                break;
            case LOL:
                LolDetailESportsActivity.start(getBaseActivity(), matchId);
                break;
            case CS:
                CsDetailESportsActivity.launchMatch(getBaseActivity(), matchId);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the contents of the four CS adapters with the total host and away lists; a null
     * list becomes empty. The "recent" title is hidden only when both sides are empty.
     */
    private void updateCsBattles(CsDataBattleRes response) {
        if (response == null) {
            return;
        }
        List<CsDataBattle> hostBattleList = response.getTotalHostBattleList();
        // The same list instance goes into both the left and the right adapter of a side, so both
        // show the same battles.
        List<CsDataBattle> safeHostBattleList = hostBattleList == null ? new ArrayList<>() : hostBattleList;
        if (this.csHostLeftAdapter != null) {
            this.csHostLeftAdapter.getData().clear();
            this.csHostLeftAdapter.addData(safeHostBattleList);
        }
        if (this.csHostRightAdapter != null) {
            this.csHostRightAdapter.getData().clear();
            this.csHostRightAdapter.addData(safeHostBattleList);
        }
        List<CsDataBattle> awayBattleList = response.getTotalAwayBattleList();
        List<CsDataBattle> safeAwayBattleList = awayBattleList == null ? new ArrayList<>() : awayBattleList;
        if (this.csAwayLeftAdapter != null) {
            this.csAwayLeftAdapter.getData().clear();
            this.csAwayLeftAdapter.addData(safeAwayBattleList);
        }
        if (this.csAwayRightAdapter != null) {
            this.csAwayRightAdapter.getData().clear();
            this.csAwayRightAdapter.addData(safeAwayBattleList);
        }
        if (safeHostBattleList.isEmpty() && safeAwayBattleList.isEmpty()) {
            this.recentTitleLayout.setVisibility(View.GONE);
        } else {
            this.recentTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same refill as updateCsBattles, for the DOTA adapters, which stay null when the match is CS.
     */
    private void updateDotaBattles(DotaDataBattleRes response) {
        if (response == null) {
            return;
        }
        List<DotaDataBattle> hostBattleList = response.getTotalHostBattleList();
        List<DotaDataBattle> safeHostBattleList = hostBattleList == null ? new ArrayList<>() : hostBattleList;
        if (this.dotaHostLeftAdapter != null) {
            this.dotaHostLeftAdapter.getData().clear();
            this.dotaHostLeftAdapter.addData(safeHostBattleList);
        }
        if (this.dotaHostRightAdapter != null) {
            this.dotaHostRightAdapter.getData().clear();
            this.dotaHostRightAdapter.addData(safeHostBattleList);
        }
        List<DotaDataBattle> awayBattleList = response.getTotalAwayBattleList();
        List<DotaDataBattle> safeAwayBattleList = awayBattleList == null ? new ArrayList<>() : awayBattleList;
        if (this.dotaAwayLeftAdapter != null) {
            this.dotaAwayLeftAdapter.getData().clear();
            this.dotaAwayLeftAdapter.addData(safeAwayBattleList);
        }
        if (this.dotaAwayRightAdapter != null) {
            this.dotaAwayRightAdapter.getData().clear();
            this.dotaAwayRightAdapter.addData(safeAwayBattleList);
        }
        if (safeHostBattleList.isEmpty() && safeAwayBattleList.isEmpty()) {
            this.recentTitleLayout.setVisibility(View.GONE);
        } else {
            this.recentTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the header's percent rows. It does nothing until initHeader has set up the team
     * header and its adapter.
     */
    private void updatePercents(List<HistoryPercent> list) {
        if (this.teamHeaderLayout != null && this.teamHeaderLayout.getPercentRcvAdapter() != null) {
            this.teamHeaderLayout.getPercentRcvAdapter().getData().clear();
            this.teamHeaderLayout.getPercentRcvAdapter().addData(list);
        }
    }

    /**
     * Adds up getTimePlayed over all battles and divides by 60 with integer division, so 150 gives
     * "2". A null or empty list gives "0".
     */
    private String sumTimePlayedMinutes(List<DotaDataBattle> battleList) {
        if (battleList == null || battleList.isEmpty()) {
            return "0";
        }
        int seconds = 0;
        for (DotaDataBattle battle : battleList) {
            seconds += battle.getTimePlayed();
        }
        return String.valueOf(seconds / 60);
    }

    /**
     * Adds host and away scores of every battle into one total, using StringParser.toInt on each
     * score string; a null or empty list gives "0".
     */
    private String sumRoundScores(List<DotaDataBattle> battleList) {
        if (battleList == null || battleList.isEmpty()) {
            return "0";
        }
        int total = 0;
        for (DotaDataBattle battle : battleList) {
            total += StringParser.toInt(battle.getHostScore()) + StringParser.toInt(battle.getAwayScore());
        }
        return String.valueOf(total);
    }

    /**
     * Fires both loads at once. Each observer calls finishRefresh and hidePageLoading, so the
     * first response to arrive ends the spinner.
     */
    @Override
    protected void onRefresh() {
        requestRecentData();
        loadMatchList();
    }

    /**
     * Left empty because the click listeners are attached where the adapters are created, in
     * initMatchList and initHeader.
     */
    @Override
    protected void bindListeners() {
    }

    @Override
    protected void initView() {
        // The base setup must run first, since initMatchList uses the inherited recyclerView.
        super.initView();
        initMatchList();
        initHeader();
    }

    @Override
    protected void initData() {
        // Shows the full-page loader before the first load; the observers hide it on success and
        // on error.
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void initVM() {
        this.dotaRecentVM = getViewModel(DotaDataRecentVM.class);
        this.csRecentVM = getViewModel(CsDataRecentVM.class);
    }

    @Override
    protected void prepareData() {
        // Each observer uses the fragment as its lifecycle owner and stops the refresh and page
        // loaders before it looks at the data, so a null result still clears them.
        this.dotaRecentVM.battleData.observe(this, new LiveDataObserver<DotaDataBattleRes>() {
            @Override
            public void onSuccess(DotaDataBattleRes data) {
                DotaDataRecentESportsFragment.this.finishRefresh();
                DotaDataRecentESportsFragment.this.hidePageLoading();
                if (data == null) {
                    return;
                }
                DotaDataRecentESportsFragment.this.updateDotaBattles(data);
                // The adapters are refilled first and the comparison rows are then built from the
                // same response.
                DotaDataRecentESportsFragment.this.updatePercents(DotaDataRecentESportsFragment.this.buildDotaHistoryPercents(data));
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                DotaDataRecentESportsFragment.this.finishRefresh();
                DotaDataRecentESportsFragment.this.hidePageLoading();
            }
        });
        this.csRecentVM.recentBattle.observe(this, new LiveDataObserver<CsDataBattleRes>() {
            @Override
            public void onSuccess(CsDataBattleRes data) {
                DotaDataRecentESportsFragment.this.finishRefresh();
                DotaDataRecentESportsFragment.this.hidePageLoading();
                if (data == null) {
                    return;
                }
                DotaDataRecentESportsFragment.this.updateCsBattles(data);
                DotaDataRecentESportsFragment.this.updatePercents(DotaDataRecentESportsFragment.this.buildCsHistoryPercents(data));
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                DotaDataRecentESportsFragment.this.finishRefresh();
                DotaDataRecentESportsFragment.this.hidePageLoading();
            }
        });
        // Besides the other loaders, this observer also hides the dialog loader shown by a league
        // toggle.
        this.dotaRecentVM.matchListData.observe(this, new LiveDataObserver<List<DotaDataMatch>>() {
            @Override
            public void onSuccess(List<DotaDataMatch> data) {
                DotaDataRecentESportsFragment.this.finishRefresh();
                DotaDataRecentESportsFragment.this.hidePageLoading();
                DotaDataRecentESportsFragment.this.hideDialogLoading();
                if (data == null || DotaDataRecentESportsFragment.this.dotaMatchAdapter == null) {
                    return;
                }
                DotaDataRecentESportsFragment.this.dotaMatchAdapter.getData().clear();
                DotaDataRecentESportsFragment.this.dotaMatchAdapter.addData(data);
                // getItem on BaseQuickAdapter yields null for a position outside the data.
                DotaDataMatch currentMatch = DotaDataRecentESportsFragment.this.dotaMatchAdapter.getItem(DotaDataRecentESportsFragment.this.selectedMatchIndex);
                // the reloaded list may be shorter than the previously selected position
                if (currentMatch == null) {
                    return;
                }
                // Restores the toggle on the reloaded item: state 1 sets filterLeague to true and
                // state 0 to false, because the new items replace the ones flipped in
                // onMatchChildClick.
                boolean filterLeague = true;
                if (DotaDataRecentESportsFragment.this.leagueFilterState != 1) {
                    filterLeague = false;
                }
                currentMatch.setFilterLeague(filterLeague);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                DotaDataRecentESportsFragment.this.finishRefresh();
                DotaDataRecentESportsFragment.this.hidePageLoading();
                DotaDataRecentESportsFragment.this.hideDialogLoading();
            }
        });
    }

    @Override
    protected void getIntentData() {
        // With no arguments it returns early, leaving matchInfo and matchType unset.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        MatchInfo matchInfo = (MatchInfo) bundle.getParcelable("matchInfo");
        this.matchInfo = matchInfo;
        // A missing parcel is replaced by an empty MatchInfo, so the later match-type checks still
        // have an object to read.
        if (matchInfo == null) {
            this.matchInfo = new MatchInfo();
        }
        this.matchType = MatchEnum.typeOfValue(this.matchInfo.getMatchType());
    }
}
