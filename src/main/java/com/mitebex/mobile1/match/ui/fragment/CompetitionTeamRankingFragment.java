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

    private long leagueId = 0;
    private int sportId;
    private CompetitionTeamRankingVM rankingVM;

    private ExcelPanel excelPanel;
    private PlaceholderView placeholderView;
    private CompetitionTeamRankingAdapter adapter;
    /**
     * These are the ExcelPanel inputs. titleItems is the top header, leftItems holds one entry per
     * team, and rowGroups holds one cell list per team in the same order as leftItems.
     */
    private List<CompetitionTeamRankingBean> rankingBeans;
    // Excel 表格传入的三个List
    private List<CompetitionTeamRankingBean.DataItem> titleItems;
    private List<CompetitionTeamRankingBean.DataItem> leftItems;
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
        // Each header sort tap re-sorts rankingBeans and rebuilds the whole table.
        adapter.setTitleSelectListener((titlePosition, sortType) -> onSortChanged(titlePosition, sortType));
    }

    @Override
    protected void prepareData() {
        rankingVM.rankingList.observe(this, new LiveDataObserver<List<CompetitionTeamRankingBean>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                super.onError(code, msg);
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
        // The lists are created here, before the request, so onDataLoaded and refreshTable can
        // assume they are non-null.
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

        // The title set is chosen by sportId. Any sport other than DOTA, CS or LOL falls back to
        // the Kog titles. The row choice in refreshTable uses the same branches, so columns stay
        // aligned with their headers.
        if (sportId == MatchEnum.DOTA.code) {
            titleItems.addAll(CompetitionTeamRankingBean.getDotaTitleList());
        } else if (sportId == MatchEnum.CS.code) {
            titleItems.addAll(CompetitionTeamRankingBean.getCsgoTitleList());
        } else if (sportId == MatchEnum.LOL.code) {
            titleItems.addAll(CompetitionTeamRankingBean.getLolTitleList());
        }else{
            titleItems.addAll(CompetitionTeamRankingBean.getKogTitleList());
        }

        // The first render sorts on position 0 with sortType 0, which is matchCount, highest
        // first.
        refreshTable(0, 0);
    }

    private void refreshTable(int titlePosition, int sortType) {
        //对数据进行排序
        Collections.sort(rankingBeans, (o1, o2) -> {
            return compareBeans(titlePosition, sortType, o1, o2);
        });
        leftItems.clear();
        rowGroups.clear();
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
        // With no teams, all three inputs are passed as null rather than empty lists.
        if (rowGroups.size() == 0) {
            adapter.setAllData(null, null, null);
        } else {
            adapter.setAllData(leftItems, titleItems, rowGroups);
        }
        // All three regions are refreshed because sorting reorders both the left column and the
        // content.
        adapter.notifyLeftChanged();
        adapter.notifyTopChanged();
        adapter.notifyContentChanged();
    }

    /**
     * sortType 1 sorts ascending; any other value sorts descending. Each titlePosition from 0 to
     * 14 selects one field. Any other position returns 0, and since Collections.sort is stable the
     * current order is kept.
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
                // Rate fields are scaled by 100 and cut to int, so values closer than 0.01 compare
                // equal. For example, 0.456 vs 0.452 gives (int) 0.4 = 0, and the two keep their
                // previous order.
                return (int) (o1.kda * 100 - o2.kda * 100);
            } else {
                return (int) (o2.kda * 100 - o1.kda * 100);
            }
        } else if (titlePosition == 2) {
            if (sortType == 1) {
                return (int) (o1.adWR * 100 - o2.adWR * 100);
            } else {
                return (int) (o2.adWR * 100 - o1.adWR * 100);
            }
        } else if (titlePosition == 3) {
            if (sortType == 1) {
                return (int) (o1.firstBloodRate * 100 - o2.firstBloodRate * 100);
            } else {
                return (int) (o2.firstBloodRate * 100 - o1.firstBloodRate * 100);
            }
        } else if (titlePosition == 4) {
            if (sortType == 1) {
                return (int) (o1.firstTowerRate * 100 - o2.firstTowerRate * 100);
            } else {
                return (int) (o2.firstTowerRate * 100 - o1.firstTowerRate * 100);
            }
        } else if (titlePosition == 5) {
            if (sortType == 1) {
                return (int) (o1.fiveKillRate * 100 - o2.fiveKillRate * 100);
            } else {
                return (int) (o2.fiveKillRate * 100 - o1.fiveKillRate * 100);
            }
        } else if (titlePosition == 6) {
            if (sortType == 1) {
                return (int) (o1.tenKillRate * 100 - o2.tenKillRate * 100);
            } else {
                return (int) (o2.tenKillRate * 100 - o1.tenKillRate * 100);
            }
        } else if (titlePosition == 7) {
            if (sortType == 1) {
                return (int) (o1.ptime * 100 - o2.ptime * 100);
            } else {
                return (int) (o2.ptime * 100 - o1.ptime * 100);
            }
        } else if (titlePosition == 8) {
            if (sortType == 1) {
                return (int) (o1.ptowers * 100 - o2.ptowers * 100);
            } else {
                return (int) (o2.ptowers * 100 - o1.ptowers * 100);
            }
        } else if (titlePosition == 9) {
            if (sortType == 1) {
                return (int) (o1.pbreakLine * 100 - o2.pbreakLine * 100);
            } else {
                return (int) (o2.pbreakLine * 100 - o1.pbreakLine * 100);
            }
        } else if (titlePosition == 10) {
            if (sortType == 1) {
                return (int) (o1.adWRFive * 100 - o2.adWRFive * 100);
            } else {
                return (int) (o2.adWRFive * 100 - o1.adWRFive * 100);
            }
        } else if (titlePosition == 11) {
            if (sortType == 1) {
                return (int) (o1.adWRTen * 100 - o2.adWRTen * 100);
            } else {
                return (int) (o2.adWRTen * 100 - o1.adWRTen * 100);
            }
        } else if (titlePosition == 12) {
            if (sortType == 1) {
                return (int) (o1.drakesControlRate * 100 - o2.drakesControlRate * 100);
            } else {
                return (int) (o2.drakesControlRate * 100 - o1.drakesControlRate * 100);
            }
        } else if (titlePosition == 13) {
            if (sortType == 1) {
                return (int) (o1.pnashors * 100 - o2.pnashors * 100);
            } else {
                return (int) (o2.pnashors * 100 - o1.pnashors * 100);
            }
        } else if (titlePosition == 14) {
            if (sortType == 1) {
                return (int) (o1.nashorsControlRate * 100 - o2.nashorsControlRate * 100);
            } else {
                return (int) (o2.nashorsControlRate * 100 - o1.nashorsControlRate * 100);
            }
        }
        return 0;
    }

}
