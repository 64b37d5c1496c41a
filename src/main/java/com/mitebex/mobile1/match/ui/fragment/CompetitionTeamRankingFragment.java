/*
 * Shows a team ranking table for one league and sport in an ExcelPanel with a left column, a title
 * row and a grid of cells. Loaded rankings are copied into rankingBeans and the title row is
 * picked by sport. refreshTable then sorts the beans and rebuilds the left items and row groups
 * before handing all three lists to the adapter. Tapping a title reports its position and sort
 * type through onSortChanged, which re-sorts the same beans by that column and redraws. initData
 * must create the four lists before any data arrives, because onDataLoaded and refreshTable write
 * into them.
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
import com.mitebex.mobile1.match.model.CompetitionTeamRankingBean;
import com.mitebex.mobile1.match.ui.adapter.CompetitionTeamRankingAdapter;
import com.mitebex.mobile1.match.vm.CompetitionTeamRankingVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 赛事-战队-排行
 *
 */
public class CompetitionTeamRankingFragment extends BaseESportsFragment {

    /**
     * Stays 0 until getIntentData reads the argument.
     */
    private long leagueId = 0;
    private int sportId;
    private CompetitionTeamRankingVM rankingVM;

    private ExcelPanel excelPanel;
    private PlaceholderView placeholderView;
    private CompetitionTeamRankingAdapter adapter;
    /**
     * Working copy that is sorted in place, so the list delivered to the observer is never
     * reordered.
     */
    private List<CompetitionTeamRankingBean> rankingBeans;
    // Excel 表格传入的三个List
    private List<CompetitionTeamRankingBean.DataItem> titleItems;
    private List<CompetitionTeamRankingBean.DataItem> leftItems;
    /**
     * One list of cells per team, built in the same order as leftItems so each row lines up with
     * its team.
     */
    private List<List<CompetitionTeamRankingBean.DataItem>> rowGroups;

    public static CompetitionTeamRankingFragment newInstance(long leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        args.putInt("sportId", sportId);
        CompetitionTeamRankingFragment fragment = new CompetitionTeamRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_y;
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(CompetitionTeamRankingVM.class);
    }

    @Override
    protected void bindListeners() {
        // setupAdapter in initView must already have created adapter for this listener to bind.
        adapter.setTitleSelectListener((titlePosition, sortType) -> onSortChanged(titlePosition, sortType));
    }

    @Override
    protected void prepareData() {
        rankingVM.rankingList.observe(this, new LiveDataObserver<List<CompetitionTeamRankingBean>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
                // An error shows the empty page with a fixed message; a null or empty success
                // shows the default empty page and leaves the table unchanged.
                showPageEmpty("\u6682\u65e0\u6570\u636e");
            }

            @Override
            public void onSuccess(List<CompetitionTeamRankingBean> datas) {
                if (datas == null || datas.size() == 0) {
                    showPageEmpty();
                    return;
                }

                onDataLoaded(datas);
            }
        });
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        leagueId = getArguments().getLong("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    protected void initView() {
        excelPanel = (ExcelPanel) findView(R.id.content_container);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        setupAdapter();
    }

    @Override
    protected void initData() {
        // Created before the request is sent, so the observer never writes into null lists.
        rankingBeans = new ArrayList<>();
        titleItems = new ArrayList<>();
        leftItems = new ArrayList<>();
        rowGroups = new ArrayList<>();
        rankingVM.loadRanking(leagueId, sportId);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void setupAdapter() {
        adapter = new CompetitionTeamRankingAdapter(getContext());
        excelPanel.setAdapter(adapter);
    }

    private void onSortChanged(int titlePosition, int sortType) {
        refreshTable(titlePosition, sortType);
    }

    private void onDataLoaded(List<CompetitionTeamRankingBean> datas) {
        rankingBeans.clear();
        rankingBeans.addAll(datas);

        // The title row depends on the sport: DOTA, CS and LOL have their own lists, and every
        // other sportId uses the Kog list. refreshTable makes the same choice for the rows, so
        // titles and cells match.
        if (sportId == MatchEnum.DOTA.code) {
            titleItems.addAll(CompetitionTeamRankingBean.getDotaTitleList());
        } else if (sportId == MatchEnum.CS.code) {
            titleItems.addAll(CompetitionTeamRankingBean.getCsgoTitleList());
        } else if (sportId == MatchEnum.LOL.code) {
            titleItems.addAll(CompetitionTeamRankingBean.getLolTitleList());
        }else{
            titleItems.addAll(CompetitionTeamRankingBean.getKogTitleList());
        }

        // The first draw uses column 0 with sortType 0, which compareBeans treats as descending
        // match count.
        refreshTable(0, 0);
    }

    private void refreshTable(int titlePosition, int sortType) {
        //对数据进行排序
        Collections.sort(rankingBeans, (o1, o2) -> {
            return compareBeans(titlePosition, sortType, o1, o2);
        });
        leftItems.clear();
        rowGroups.clear();
        // Each bean adds exactly one row of cells and one left item, so both lists keep the length
        // and order of rankingBeans.
        for (int i = 0; i < rankingBeans.size(); i++) {
            CompetitionTeamRankingBean rankingBean = rankingBeans.get(i);
            if (sportId == MatchEnum.DOTA.code) {
                rowGroups.add(rankingBean.getDotaRowList());
            } else if (sportId == MatchEnum.CS.code) {
                rowGroups.add(rankingBean.getCsgoRowList());
            } else if (sportId == MatchEnum.LOL.code) {
                rowGroups.add(rankingBean.getLolRowList());
            }else{
                rowGroups.add(rankingBean.getKogRowList());
            }
            leftItems.add(rankingBean.getLeftItem());
        }
        // With no rows, the adapter gets null for all three lists rather than a title row over an
        // empty table.
        if (rowGroups.size() == 0) {
            adapter.setAllData(null, null, null);
        } else {
            adapter.setAllData(leftItems, titleItems, rowGroups);
        }
        // All three regions are notified because a sort moves the left column and the cells
        // together.
        adapter.notifyLeftChanged();
        adapter.notifyTopChanged();
        adapter.notifyContentChanged();
    }

    /**
     * Maps a title position to one field: 0 is matchCount, and 1 to 14 are the double fields from
     * kda to nashorsControlRate. A sortType of 1 sorts ascending and any other value sorts
     * descending. Example: with matchCount 5 and 3 and sortType 1, 5 - 3 = 2, so the first team
     * goes after the second; with sortType 0 the result is -2 and it goes first.
     */
    private static int compareBeans(int titlePosition, int sortType, CompetitionTeamRankingBean o1, CompetitionTeamRankingBean o2) {
        if (titlePosition == 0) {
            if (sortType == 1) {
                return o1.matchCount - o2.matchCount;
            } else {
                return o2.matchCount - o1.matchCount;
            }
        } else if (titlePosition == 1) {
            if (sortType == 1) {
                // Rate fields are compared by their exact values, so only equal values keep their
                // previous order.
                return Double.compare(o1.kda, o2.kda);
            } else {
                return Double.compare(o2.kda, o1.kda);
            }
        } else if (titlePosition == 2) {
            if (sortType == 1) {
                return Double.compare(o1.adWR, o2.adWR);
            } else {
                return Double.compare(o2.adWR, o1.adWR);
            }
        } else if (titlePosition == 3) {
            if (sortType == 1) {
                return Double.compare(o1.firstBloodRate, o2.firstBloodRate);
            } else {
                return Double.compare(o2.firstBloodRate, o1.firstBloodRate);
            }
        } else if (titlePosition == 4) {
            if (sortType == 1) {
                return Double.compare(o1.firstTowerRate, o2.firstTowerRate);
            } else {
                return Double.compare(o2.firstTowerRate, o1.firstTowerRate);
            }
        } else if (titlePosition == 5) {
            if (sortType == 1) {
                return Double.compare(o1.fiveKillRate, o2.fiveKillRate);
            } else {
                return Double.compare(o2.fiveKillRate, o1.fiveKillRate);
            }
        } else if (titlePosition == 6) {
            if (sortType == 1) {
                return Double.compare(o1.tenKillRate, o2.tenKillRate);
            } else {
                return Double.compare(o2.tenKillRate, o1.tenKillRate);
            }
        } else if (titlePosition == 7) {
            if (sortType == 1) {
                return Double.compare(o1.ptime, o2.ptime);
            } else {
                return Double.compare(o2.ptime, o1.ptime);
            }
        } else if (titlePosition == 8) {
            if (sortType == 1) {
                return Double.compare(o1.ptowers, o2.ptowers);
            } else {
                return Double.compare(o2.ptowers, o1.ptowers);
            }
        } else if (titlePosition == 9) {
            if (sortType == 1) {
                return Double.compare(o1.pbreakLine, o2.pbreakLine);
            } else {
                return Double.compare(o2.pbreakLine, o1.pbreakLine);
            }
        } else if (titlePosition == 10) {
            if (sortType == 1) {
                return Double.compare(o1.adWRFive, o2.adWRFive);
            } else {
                return Double.compare(o2.adWRFive, o1.adWRFive);
            }
        } else if (titlePosition == 11) {
            if (sortType == 1) {
                return Double.compare(o1.adWRTen, o2.adWRTen);
            } else {
                return Double.compare(o2.adWRTen, o1.adWRTen);
            }
        } else if (titlePosition == 12) {
            if (sortType == 1) {
                return Double.compare(o1.drakesControlRate, o2.drakesControlRate);
            } else {
                return Double.compare(o2.drakesControlRate, o1.drakesControlRate);
            }
        } else if (titlePosition == 13) {
            if (sortType == 1) {
                return Double.compare(o1.pnashors, o2.pnashors);
            } else {
                return Double.compare(o2.pnashors, o1.pnashors);
            }
        } else if (titlePosition == 14) {
            if (sortType == 1) {
                return Double.compare(o1.nashorsControlRate, o2.nashorsControlRate);
            } else {
                return Double.compare(o2.nashorsControlRate, o1.nashorsControlRate);
            }
        }
        // A position below 0 or above 14 makes every pair compare as equal, so the stable sort
        // leaves the order unchanged.
        return 0;
    }

}
