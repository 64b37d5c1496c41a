/*
 * Shows a league's player ranking as a table: a fixed left column per player, a title row, and
 * cells that scroll sideways. initData creates the working lists and requests the ranking; a
 * non-empty reply goes through onPlayersLoaded. That method copies the players into allPlayers,
 * appends the sport's titles and sorts by column 0. Title selections come back through
 * onSortChanged: position -1 means a position filter, and any other value is a column to sort.
 * sortAndShow sorts the chosen list in place, and showRanking turns it into left and row items for
 * the adapter. sportId decides which title and row builders are used: Dota, CS, LOL or the
 * remaining case.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.widget.excelpanel.ExcelPanel;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.match.model.CompetitionPlayerRankingBean;
import com.mitebex.mobile1.match.ui.adapter.CompetitionPlayerRankingAdapter;
import com.mitebex.mobile1.match.vm.RankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerRankingFragment extends BaseESportsFragment {

    private PlaceholderView placeholderView;
    private ExcelPanel excelPanel;
    private CompetitionPlayerRankingAdapter rankingAdapter;

    // 数据相关
    private RankingVM viewModel; // ViewModel
    private long leagueId; // 赛事id
    private int sportId; // 运动id
    /**
     * 0 means no position filter; any other value is the position code in use. It decides whether
     * sorting works on allPlayers or filteredPlayers.
     */
    private int positionFilter = 0;
    /**
     * Last column and order picked from the title row. They are reapplied when the position filter
     * changes. Both start at 0.
     */
    private int sortColumn;
    private int sortOrder;
    private List<CompetitionPlayerRankingBean> allPlayers; // 原始数据源
    private List<CompetitionPlayerRankingBean> filteredPlayers; // 筛选后的数据
    private List<CompetitionPlayerRankingBean.DataItem> titleItems; // 标题栏
    private List<CompetitionPlayerRankingBean.DataItem> leftItems; // 左侧承载的内容
    private List<List<CompetitionPlayerRankingBean.DataItem>> rowItems; // 右侧需要横向滚动显示的内容

    /**
     * 按位置筛选选手
     * @param positionCode 位置代码
     */
    private void filterByPosition(int positionCode) {
        // The list is created on first use and reused afterwards. It is rebuilt from allPlayers on
        // every call, then sorted with the stored column and order.
        if (filteredPlayers == null) {
            filteredPlayers = new ArrayList<>();
        }
        filteredPlayers.clear();
        // 筛选指定位置的选手
        for (int i = 0; i < allPlayers.size(); i++) {
            if (allPlayers.get(i).getPosition() == positionCode) {
                filteredPlayers.add(allPlayers.get(i));
            }
        }

        sortAndShow(sortColumn, sortOrder, filteredPlayers);
    }

    private void initAdapter() {
        // 初始化 Adapter
        rankingAdapter = new CompetitionPlayerRankingAdapter(getContext(), sportId);
        excelPanel.setAdapter(rankingAdapter);
    }

    /**
     * For example, (-1, 3) keeps only players with position 3, and (-1, 0) brings back every
     * player. (2, 1) sorts by warRate ascending within whichever set is current.
     */
    private void onSortChanged(int fieldPosition, int sortType) {
        if (fieldPosition == -1) {
            // 位置筛选，sortType 为所选位置
            positionFilter = sortType;
            if (positionFilter == 0) {
                // 没有按位置筛选
                sortAndShow(sortColumn, sortOrder, allPlayers);
            } else {
                filterByPosition(sortType);
            }
            return;
        }
        if (positionFilter == 0) {
            sortColumn = fieldPosition;
            sortOrder = sortType;
            sortAndShow(fieldPosition, sortType, allPlayers);
        } else {
            sortColumn = fieldPosition;
            sortOrder = sortType;
            sortAndShow(fieldPosition, sortType, filteredPlayers);
        }
    }

    /**
     * Order 1 sorts ascending; any other value sorts descending. Decimal values are compared
     * exactly, so even gaps under 0.01 decide the order.
     */
    private static int compareByColumn(int column, int sortOrder, CompetitionPlayerRankingBean o1, CompetitionPlayerRankingBean o2) {
        // Columns 0 to 12 each map to one statistic. Any other column returns 0, and because
        // Collections.sort is stable the list then keeps its current order.
        if (column == 0) { // kda
            if (sortOrder == 1) {
                return Double.compare(o1.kda, o2.kda);
            } else {
                return Double.compare(o2.kda, o1.kda);
            }
        } else if (column == 1) { //matchCount
            if (sortOrder == 1) {
                // The scaled difference has the same sign as the plain difference. For 12 and 9
                // matches it gives 300, so ascending order puts the player with 9 first.
                return o1.matchCount * 100 - o2.matchCount * 100;
            } else {
                return o2.matchCount * 100 - o1.matchCount * 100;
            }
        } else if (column == 2) { // warRate
            if (sortOrder == 1) {
                return Double.compare(o1.warRate, o2.warRate);
            } else {
                return Double.compare(o2.warRate, o1.warRate);
            }
        } else if (column == 3) { //kpr
            if (sortOrder == 1) {
                return Double.compare(o1.kpr, o2.kpr);
            } else {
                return Double.compare(o2.kpr, o1.kpr);
            }
        } else if (column == 4) { //apr
            if (sortOrder == 1) {
                return Double.compare(o1.apr, o2.apr);
            } else {
                return Double.compare(o2.apr, o1.apr);
            }
        } else if (column == 5) {//dpr
            if (sortOrder == 1) {
                return Double.compare(o1.dpr, o2.dpr);
            } else {
                return Double.compare(o2.dpr, o1.dpr);
            }
        } else if (column == 6) {//gpm
            if (sortOrder == 1) {
                return Double.compare(o1.gpm, o2.gpm);
            } else {
                return Double.compare(o2.gpm, o1.gpm);
            }
        } else if (column == 7) {//pminHarm
            if (sortOrder == 1) {
                return Double.compare(o1.pminHarm, o2.pminHarm);
            } else {
                return Double.compare(o2.pminHarm, o1.pminHarm);
            }
        } else if (column == 8) {//xpm
            if (sortOrder == 1) {
                return Double.compare(o1.xpm, o2.xpm);
            } else {
                return Double.compare(o2.xpm, o1.xpm);
            }
        } else if (column == 9) {//killSoldier
            if (sortOrder == 1) {
                return Double.compare(o1.killSoldier, o2.killSoldier);
            } else {
                return Double.compare(o2.killSoldier, o1.killSoldier);
            }
        } else if (column == 10) {//pfrontKillSoldier
            if (sortOrder == 1) {
                return Double.compare(o1.pfrontKillSoldier, o2.pfrontKillSoldier);
            } else {
                return Double.compare(o2.pfrontKillSoldier, o1.pfrontKillSoldier);
            }
        } else if (column == 11) { // poppoSiteKillSoldier
            if (sortOrder == 1) {
                return Double.compare(o1.poppoSiteKillSoldier, o2.poppoSiteKillSoldier);
            } else {
                return Double.compare(o2.poppoSiteKillSoldier, o1.poppoSiteKillSoldier);
            }
        } else if (column == 12) { //kast
            if (sortOrder == 1) {
                return Double.compare(o1.kast, o2.kast);
            } else {
                return Double.compare(o2.kast, o1.kast);
            }
        } else {
            return 0;
        }
    }

    /**
     * Keys must match those read in getIntentData.
     */
    public static PlayerRankingFragment newInstance(long leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId", sportId);
        PlayerRankingFragment fragment = new PlayerRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called only for a non-null, non-empty reply. The titles are appended to titleItems.
     */
    private void onPlayersLoaded(List<CompetitionPlayerRankingBean> data) {
        // 1. 更新 allPlayers
        allPlayers.clear();
        allPlayers.addAll(data);

        // 2. 根据运动类型生成动态表头
        if (sportId == MatchEnum.DOTA.code) {
            titleItems.addAll(CompetitionPlayerRankingBean.getDotaTitleList());
        } else if (sportId == MatchEnum.CS.code) {
            titleItems.addAll(
                    CompetitionPlayerRankingBean.getCsgoTitleList());
        } else if (sportId == MatchEnum.LOL.code) {
            titleItems.addAll(
                    CompetitionPlayerRankingBean.getLolTitleList());
        } else {
            titleItems.addAll(
                    CompetitionPlayerRankingBean.getKogTitleList());
        }

        // 3. 初始化排序并显示排行榜
        sortAndShow(0, 0, allPlayers);
    }

    /**
     * The list is sorted in place, so allPlayers or filteredPlayers keeps the new order for the
     * next filter or sort.
     */
    private void sortAndShow(int sortColum, int sortOrder, List<CompetitionPlayerRankingBean> shows) {
        Collections.sort(shows, (o1, o2) -> compareByColumn(sortColum, sortOrder, o1, o2));

        // 刷新显示
        showRanking(shows);
    }

    /**
     * Builds one row list and one left item per player, at the same index, so both sides line up.
     * The row builder depends on the sport, and the left item is told whether the sport is LOL.
     */
    private void showRanking(List<CompetitionPlayerRankingBean> shows) {
        leftItems.clear();
        rowItems.clear();

        for (int i = 0; i < shows.size(); i++) {
            CompetitionPlayerRankingBean item = shows.get(i);

            if (sportId == MatchEnum.DOTA.code) {
                rowItems.add(item.getOotaRowList());
            } else if (sportId == MatchEnum.CS.code) {
                rowItems.add(item.getCsgoRowList());
            } else if (sportId == MatchEnum.LOL.code) {
                rowItems.add(item.getLolRowList());
            } else {
                rowItems.add(item.getKogRowList());
            }
            leftItems.add(item.getLeftItem(sportId == MatchEnum.LOL.code));
        }
        // With no players, null data goes to the adapter instead of empty lists.
        if (rowItems.size() == 0) {
            rankingAdapter.setAllData(null, null, null);
        } else {
            rankingAdapter.setAllData(leftItems, titleItems, rowItems);
        }
        // All three regions are notified, because the title, left column and content can all
        // change.
        rankingAdapter.notifyTopChanged();
        rankingAdapter.notifyLeftChanged();
        rankingAdapter.notifyContentChanged();
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void prepareData() {
        // An error shows the empty page with a fixed message after the base observer has handled
        // it. An empty success shows the default empty page.
        viewModel.playerRankingData.observe(this, new LiveDataObserver<List<CompetitionPlayerRankingBean>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                showPageEmpty("暂无数据");
            }

            @Override
            public void onSuccess(List<CompetitionPlayerRankingBean> item) {
                if (item == null || item.size() == 0) {
                    showPageEmpty();
                    return;
                }
                onPlayersLoaded(item);
            }
        });
    }

    @Override
    protected void bindListeners() {
        // The title row reports both sort requests and position-filter requests through this
        // listener.
        rankingAdapter.setTitleSelectListener((fieldPosition, sortType) -> onSortChanged(fieldPosition, sortType));
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // A missing key reads as 0.
        this.leagueId = arguments.getLong("leagueId");
        this.sportId = arguments.getInt("sportId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_y;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    protected void initData() {
        // These lists must exist before the reply arrives, because onPlayersLoaded and showRanking
        // clear and fill them.
        allPlayers = new ArrayList<>();
        titleItems = new ArrayList<>();
        leftItems = new ArrayList<>();
        rowItems = new ArrayList<>();

        viewModel.loadPlayerRanking(leagueId, sportId);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(RankingVM.class);
    }

    @Override
    protected void initView() {
        excelPanel = (ExcelPanel) findView(R.id.content_container);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        initAdapter();
    }
}
