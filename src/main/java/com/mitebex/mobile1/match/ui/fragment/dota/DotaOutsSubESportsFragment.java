/*
 * Shows the details of one battle: ban/pick, four host-versus-away pie charts, an
 * economy/experience curve and a player list. getIntentData resolves battleId from the match's
 * battle id list at the given page index and reads matchType from the match. onRefresh starts up
 * to four view-model loads, and each result arrives through its own LiveData observer registered
 * in prepareData. Refreshes come from initData, loadOnResume, the retry button and, while the
 * match is live, a periodic timer event. matchType decides the chart titles, which statistics fill
 * each pie, and whether the curve is shown and loaded.
 */
package com.mitebex.mobile1.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ArithUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseRefreshESportsFragment;
import com.mitebex.mobile1.match.model.MatchStatus;
import com.mitebex.mobile1.match.model.PieInfo;
import com.mitebex.mobile1.match.model.dota.DotaBanPick;
import com.mitebex.mobile1.match.model.dota.DotaOutsPlayer;
import com.mitebex.mobile1.match.model.dota.DotaOutsStatistic;
import com.mitebex.mobile1.match.model.dota.DotaOutsStatisticRes;
import com.mitebex.mobile1.match.model.dota.EconomicXp;
import com.mitebex.mobile1.match.ui.adapter.dota.DotaOutsRcvAdapter;
import com.mitebex.mobile1.match.vm.dota.DotaDetailVM;
import com.mitebex.mobile1.match.widget.DotaBanPickLayout;
import com.mitebex.mobile1.match.widget.DotaCurveLayout;
import com.mitebex.mobile1.match.widget.DotaRoundPercentLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import org.apache.commons.codec.binary.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class DotaOutsSubESportsFragment extends BaseRefreshESportsFragment {
    /**
     * 数据
     */
    private MatchInfo matchInfo;
    /**
     * Stays empty when the arguments are missing or the page index is outside the battle id list;
     * the loads then run with an empty id.
     */
    private String battleId = "";
    /**
     * Stays 0 when there are no arguments; otherwise it is copied from matchInfo and compared
     * against MatchEnum codes throughout.
     */
    private int matchType = 0;

    /**
     * view
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private DotaBanPickLayout banPickLayout;  // ban/pick
    private DotaRoundPercentLayout roundPercentLayout;
    private DotaCurveLayout curveLayout;
    private NestedScrollView scrollView;
    /**
     * vm
     */
    private DotaDetailVM detailVM;
    private DotaOutsRcvAdapter playerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dota_outs_sub;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        placeholderView = findView(R.id.pv_placeholder);
        banPickLayout = findView(R.id.dotaBanPickLayout);
        roundPercentLayout = findView(R.id.dotaRoundPercentLayout);
        curveLayout = findView(R.id.dotaCurveLayout);
        scrollView = findView(R.id.nsv_match_scroll);

        // Only pull-to-refresh is used; the page has no further data to page in.
        setLoadMoreEnabled(false);
        initRefreshLayout();
        initPlayerAdapter();

        // KOG has no curve, which matches onRefresh skipping loadEconomicXp for KOG.
        if (matchType == MatchEnum.KOG.code) {
            curveLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListeners() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The handler returns early only when the vertical position is unchanged and
                // curveLayout is null; every other scroll change is forwarded to the curve.
                if (scrollY == oldScrollY && curveLayout == null) {
                    return;
                }
                curveLayout.onParentScroll();
            }
        });
    }

    @Override
    protected void prepareData() {
        // The ban/pick, player and statistics observers each finish refresh and hide loading on
        // both success and error. Here a null or empty ban/pick list leaves the layout showing its
        // previous picks.
        detailVM.banPickList.observe(this, new LiveDataObserver<List<DotaBanPick>>() {
            @Override
            public void onSuccess(List<DotaBanPick> res) {
                finishRefresh();
                hidePageLoading();
                if (null == res || res.isEmpty() || null == banPickLayout) {
                    return;
                }
                banPickLayout.setBanPicks(res);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                hidePageLoading();
            }
        });

        // A null list keeps the previous players, while an empty list clears them, because the
        // data is cleared before adding.
        detailVM.outsPlayerList.observe(this, new LiveDataObserver<List<DotaOutsPlayer>>() {
            @Override
            public void onSuccess(List<DotaOutsPlayer> res) {
                finishRefresh();
                hidePageLoading();
                if (null == res || null == playerAdapter) {
                    return;
                }
                playerAdapter.getData().clear();
                playerAdapter.addData(res);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                hidePageLoading();
            }
        });


        // A null result leaves the charts as they were; otherwise updateStatistics redraws all
        // four pies.
        detailVM.outsStatistic.observe(this, new LiveDataObserver<DotaOutsStatisticRes>() {
            @Override
            public void onSuccess(DotaOutsStatisticRes res) {
                finishRefresh();
                hidePageLoading();

                if (null == res) {
                    return;
                }

                updateStatistics(res);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                hidePageLoading();
            }
        });


        // Only success is handled, and the loading and refresh indicators are not touched here;
        // they are dismissed by the other three observers.
        detailVM.economicXpList.observe(this, new LiveDataObserver<List<EconomicXp>>() {
            @Override
            public void onSuccess(List<EconomicXp> res) {
                if (null == res || null == curveLayout) {
                    return;
                }
                curveLayout.setCurveData(res);
            }
        });
    }

    @Override
    protected void initData() {
        // The loads are started first. The views are then set up from matchInfo, with chart titles
        // per game type in the same slot order that updateStatistics fills. setCurveData(null)
        // resets the curve until economicXpList delivers.
        showPageLoading();

        onRefresh();
        banPickLayout.setMatchInfo(matchInfo);
        roundPercentLayout.setTeamNames(matchInfo.getHostName(), matchInfo.getAwayName());
        if (matchType == MatchEnum.DOTA.code) {
            roundPercentLayout.setTitle(new String[]{"经济K", "经验K", "推塔", "兵营"});
        } else if (matchType == MatchEnum.LOL.code) {
            roundPercentLayout.setTitle(new String[]{"大龙", "小龙", "推塔", "水晶"});
        } else if (matchType == MatchEnum.KOG.code) {
            roundPercentLayout.setTitle(new String[]{"经济K", "推塔", "暴君", "主宰"});
        }
        curveLayout.setMatchInfo(matchInfo);
        curveLayout.setCurveData(null);
    }

    @Override
    protected void onRefresh() {
        detailVM.loadBanPicks(battleId, matchInfo.getMatchId());
        detailVM.loadOutsStatistic(battleId, matchInfo.getHostId(), matchInfo.getAwayId());
        detailVM.loadOutsPlayers(battleId, matchInfo.getMatchId(), matchInfo.getHostId());
        // KOG pages skip the economy/experience load because their curve view is hidden in
        // initView.
        if (matchType != MatchEnum.KOG.code) {
            detailVM.loadEconomicXp(battleId);
        }
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }

        // getInt returns 0 when the key is absent. For example, with battle ids [a, b, c], page
        // index 1 selects "b", and page index 3 leaves battleId empty.
        int pageIndex = bundle.getInt("pageIndex");

        matchInfo = bundle.getParcelable("MATCH_INFO");
        if (null == matchInfo) {
            matchInfo = new MatchInfo();
        }

        matchType = matchInfo.getMatchType();

        List<String> list = matchInfo.getBattleIds();
        if (null != list && !list.isEmpty() && pageIndex < list.size()) {
            battleId = list.get(pageIndex);
        }
    }

    @Override
    protected void observeEvent() {
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, this::onTimerTick);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void loadOnResume() {
        onRefresh();
    }

    private void initPlayerAdapter() {
        playerAdapter = new DotaOutsRcvAdapter(getContext(), matchInfo);

        recyclerView.setAdapter(playerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        playerAdapter.setOnItemChildClickListener(this::onPlayerChildClick);
    }

    /**
     * The position is checked against the adapter data before the cast. Only a click on the expand
     * view toggles the player's sub-row flag, and the whole list is then redrawn.
     */
    private void onPlayerChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= playerAdapter.getData().size()) {
            return;
        }

        DotaOutsPlayer player = (DotaOutsPlayer) playerAdapter.getData().get(position);
        if (view.getId() == R.id.tv_expand) {
            player.setExpandSub(!player.isExpandSub());
            playerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The timer refreshes only while the match status is MATCHING, this page's battle is the
     * match's current battle, and the fragment is resumed. This keeps finished battles and pages
     * in the background from reloading.
     */
    private void onTimerTick(Boolean ignorePlaceholderView) {
        if (null != matchInfo &&
                matchInfo.getStatus() == MatchStatus.MATCHING.code &&
                StringUtils.equals(battleId, matchInfo.getCurrBattleId()) &&
                isResumed()) {
            onRefresh();
        }
    }

    /**
     * Retry runs initData, which shows the loading page again and reapplies the match info to the
     * views before reloading.
     */
    private void onRetryClick(View v) {
        initData();
    }

    /**
     * Only the index is stored; getIntentData turns it into a battle id using the match's battle
     * list.
     */
    public static DotaOutsSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        DotaOutsSubESportsFragment fragment = new DotaOutsSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", pageIndex);

        fragment.setArguments(bundle);

        return fragment;
    }

    // 更新图表
    private void updateStatistics(DotaOutsStatisticRes statisticRes) {
        if (null == roundPercentLayout) {
            return;
        }

        if (null == statisticRes) {
            return;
        }

        DotaOutsStatistic host = statisticRes.getHost();
        DotaOutsStatistic away = statisticRes.getAway();
        if (null == host) {
            host = new DotaOutsStatistic();
        }
        if (null == away) {
            away = new DotaOutsStatistic();
        }

        // 阵营
        roundPercentLayout.setCamps(matchInfo.getMatchType(), host.getCamp(), away.getCamp());

        // 设置饼图数据
        if (matchType == MatchEnum.DOTA.code) {
            roundPercentLayout.setPieChart0(new PieInfo(ArithUtil.divide(host.getGoldLead(),1000,1),ArithUtil.divide(away.getGoldLead(),1000,1)));
            roundPercentLayout.setPieChart1(new PieInfo(ArithUtil.divide(host.getXpPer(),1000,1),ArithUtil.divide(away.getXpPer(),1000,1)));
            roundPercentLayout.setPieChart2(new PieInfo(host.getTowers(), away.getTowers()));
            roundPercentLayout.setPieChart3(new PieInfo(host.getBarracks(), away.getBarracks()));
        } else if (matchType == MatchEnum.LOL.code) {
            roundPercentLayout.setPieChart0(new PieInfo(host.getNashors(), away.getNashors()));
            roundPercentLayout.setPieChart1(new PieInfo(host.getDrakes(), away.getDrakes()));
            roundPercentLayout.setPieChart2(new PieInfo(host.getTowers(), away.getTowers()));
            roundPercentLayout.setPieChart3(new PieInfo(host.getBarracks(), away.getBarracks()));
        } else if (matchType == MatchEnum.KOG.code) {
            roundPercentLayout.setPieChart0(new PieInfo(ArithUtil.divide(host.getGoldLead(),1000,1), ArithUtil.divide(away.getGoldLead(),1000,1)));
            roundPercentLayout.setPieChart1(new PieInfo(host.getTowers(), away.getTowers()));
            roundPercentLayout.setPieChart2(new PieInfo(host.getDrakes(), away.getDrakes()));
            roundPercentLayout.setPieChart3(new PieInfo(host.getNashors(), away.getNashors()));
        }
    }
}
