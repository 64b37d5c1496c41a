/*
 * Shows one match's lineup as a pull-to-refresh list. initData reads matchId and sportType from
 * the arguments, sends the lineup request through loadLineup and installs an empty adapter.
 * bindEvent subscribes to the LiveData that lineupData returns. When both teams have players,
 * buildBattleArray turns the response into adapter rows: a coach row, then starter rows pairing
 * host and guest by index, then a divider, then substitute rows. loadLineup and lineupData are the
 * two hooks a subclass overrides together, so that the request it sends fills the data being
 * observed.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.BaseBundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.data.MatchBattleArrayItem;
import com.mitebex.mobile1.baselib.api.data.MatchLineup;
import com.mitebex.mobile1.baselib.api.data.MatchLineupItemBean;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.adapter.MatchBattleArrayAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.MatchBattleArrayVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 阵容
 */
public class MatchBattleArrayFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    private MatchBattleArrayAdapter adapter;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private MatchBattleArrayVM viewModel;
    /**
     * Set from the fragment arguments in initData and reused by refresh and retry. It stays 0 when
     * there are no arguments, and then no request is sent until the user refreshes or retries.
     */
    private int matchId;
    /**
     * Only read once, by the adapter constructor in initData, so a later change to this field does
     * not reach the adapter.
     */
    private int sportType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_battle_array;
    }

    @Override
    public void initVM() {
        // onRefresh, bindEvent, initData and the retry listener all use this view model, so it has
        // to be assigned before any of them runs.
        viewModel = getViewModel(MatchBattleArrayVM.class);
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rv_battle_array);
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smart_refresh_layout);

        // Only pull-to-refresh is enabled. Load-more stays off because the whole lineup arrives in
        // one response.
        initRefreshLayout();
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 刷新数据
     */
    @Override
    protected void onRefresh() {
        // The result comes back through the observer registered in bindEvent, and that observer is
        // what stops the refresh animation.
        loadLineup(viewModel, matchId);
    }

    /**
     * 阵容请求与其结果；篮球阵容（BasketballMatchBattleArrayFragment）走篮球的阵容请求。
     */
    protected void loadLineup(MatchBattleArrayVM viewModel, int matchId) {
        // Sends the request only. The response is never returned here; it is published to whatever
        // lineupData returns.
        viewModel.loadMatchLineup(matchId);
    }

    /**
     * Supplies the LiveData that observeLineup subscribes to. It must be the one that loadLineup's
     * request fills, or the page never leaves its loading or refresh state.
     */
    protected LiveDataWrap<? extends MatchLineup> lineupData(MatchBattleArrayVM viewModel) {
        return viewModel.getMatchLineup();
    }

    @Override
    protected void bindEvent() {
        observeLineup(lineupData(viewModel));
    }

    /**
     * The type parameter lets an override of lineupData hand over LiveData of any MatchLineup
     * subtype, while the callbacks still read only the base getters.
     */
    private <T extends MatchLineup> void observeLineup(LiveDataWrap<T> lineupData) {
        lineupData.observe(this, new LiveDataObserver<T>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // Every path ends both the page loader and the refresh animation first, because
                // the same observer serves the initial load, pull-to-refresh and retry.
                hidePageLoading();
                finishRefresh();
                showPageError("");
            }

            @Override
            public void onSuccess(T matchLineup) {
                hidePageLoading();
                finishRefresh();
                if (matchLineup != null) {
                    List<MatchLineupItemBean> hostPlayerList = matchLineup.getHostTeamMatchLineupList();
                    List<MatchLineupItemBean> guestPlayerList = matchLineup.getGuestTeamMatchLineupList();
                    // The page shows as empty unless both teams have at least one player. For
                    // example, 11 host players with an empty guest list gives no rows at all.
                    if (hostPlayerList == null
                            || guestPlayerList == null
                            || hostPlayerList.size() == 0
                            || guestPlayerList.size() == 0) {
                        showPageEmpty("");
                    } else {
                        buildBattleArray(matchLineup);
                    }
                } else {
                    showPageEmpty("");
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getInt("matchId");
            sportType = bundle.getInt("sportType");
            // This first request is sent before the adapter exists. buildBattleArray, which runs
            // when the response is observed, is what writes to the adapter.
            loadLineup(viewModel, matchId);
        }

        // The adapter starts with no rows. buildBattleArray later replaces the whole row list
        // rather than adding to it.
        List<MatchBattleArrayItem> battleItems = new ArrayList<>();
        adapter = new MatchBattleArrayAdapter(getContext(), battleItems, sportType);
        recyclerView.setAdapter(adapter);

        // The placeholder's retry button re-sends the same request with the stored matchId.
        bindRetryListener();
    }

    private void bindRetryListener() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(v);
            }
        });
    }

    private void onRetryClick(View v) {
        loadLineup(viewModel, matchId);
    }

    /**
     * 组装阵容数据
     * @param matchLineup 服务端返回的阵容数据
     */
    private void buildBattleArray(MatchLineup matchLineup) {
        // Rows come in a fixed order: coach (type 1), starters (type 3), divider (type 2),
        // substitutes (type 3). The divider is added even when neither team has substitutes, and
        // then it is the last row.
        List<MatchBattleArrayItem> battleItems = new ArrayList<>();

        // 1 教练
        MatchBattleArrayItem coachItem = new MatchBattleArrayItem(1);
        String hostCoachPic = matchLineup.getHostCoachPic();
        String hostCoachName = matchLineup.getHostCoachName();
        String guestCoachPic = matchLineup.getGuestCoachPic();
        String guestCoachName = matchLineup.getGuestCoachName();
        coachItem.setHostPicUrl(hostCoachPic);
        coachItem.setHostName(hostCoachName);
        coachItem.setGuestPicUrl(guestCoachPic);
        coachItem.setGuestName(guestCoachName);
        battleItems.add(coachItem);

        // Each team's players are split into starters and the rest, keeping the server's order.
        // That order decides which host and guest players share a row.
        List<MatchLineupItemBean> hostTeamPlayerItem = matchLineup.getHostTeamMatchLineupList();
        List<MatchLineupItemBean> hostTeamBattleArray = new ArrayList<>();
        List<MatchLineupItemBean> hostTeamSpareArray = new ArrayList<>();
        if (hostTeamPlayerItem != null && hostTeamPlayerItem.size() > 0) {
            for (int i=0; i<hostTeamPlayerItem.size(); i++) {
                MatchLineupItemBean lineupItemBean = hostTeamPlayerItem.get(i);
                int substitute = lineupItemBean.getSubstitute();
                // 0 主力 非0 替补
                if (substitute == 0) {
                    hostTeamBattleArray.add(lineupItemBean);
                } else {
                    hostTeamSpareArray.add(lineupItemBean);
                }
            }
        }

        List<MatchLineupItemBean> guestTeamPlayerItem = matchLineup.getGuestTeamMatchLineupList();
        List<MatchLineupItemBean> guestTeamBattleArray = new ArrayList<>();
        List<MatchLineupItemBean> guestTeamSpareArray = new ArrayList<>();
        if (guestTeamPlayerItem != null && guestTeamPlayerItem.size() > 0) {
            for (int i=0; i<guestTeamPlayerItem.size(); i++) {
                MatchLineupItemBean lineupItemBean = guestTeamPlayerItem.get(i);
                int substitute = lineupItemBean.getSubstitute();
                // 0 主力 非0 替补
                if (substitute == 0) {
                    guestTeamBattleArray.add(lineupItemBean);
                } else {
                    guestTeamSpareArray.add(lineupItemBean);
                }
            }
        }

        // 首发阵容
        if (hostTeamBattleArray.size() > 0 || guestTeamBattleArray.size() > 0) {
            List<MatchBattleArrayItem> battleArrayItems = new ArrayList<>();
            // There is one row per index up to the longer team. For example, 11 host starters and
            // 10 guest starters give 11 rows, and the last row has its guest fields left unset.
            int max = Math.max(hostTeamBattleArray.size(), guestTeamBattleArray.size());
            for (int i=0; i<max; i++) {
                MatchBattleArrayItem lineupItem = new MatchBattleArrayItem(3);
                // The index checks keep the shorter team from being read past its end. Each side
                // is filled independently.
                if (i < hostTeamBattleArray.size()) {
                    MatchLineupItemBean hostLineup = hostTeamBattleArray.get(i);
                    String playerName = hostLineup.getPlayerName();
                    String playerPic = hostLineup.getPicUrl();
                    String num = hostLineup.getShirtNumber();
                    String position = hostLineup.getPositionOften();
                    lineupItem.setHostName(playerName);
                    lineupItem.setHostPicUrl(playerPic);
                    lineupItem.setHostNum(num);
                    lineupItem.setHostPositionOften(position);
                }
                if (i < guestTeamBattleArray.size()) {
                    MatchLineupItemBean guestLineup = guestTeamBattleArray.get(i);
                    String playerName = guestLineup.getPlayerName();
                    String playerPic = guestLineup.getPicUrl();
                    String num = guestLineup.getShirtNumber();
                    String position = guestLineup.getPositionOften();
                    lineupItem.setGuestName(playerName);
                    lineupItem.setGuestPicUrl(playerPic);
                    lineupItem.setGuestNum(num);
                    lineupItem.setGuestPositionOften(position);
                }
                battleArrayItems.add(lineupItem);
            }
            battleItems.addAll(battleArrayItems);
        }


        // 分隔线
        battleItems.add(new MatchBattleArrayItem(2));


        // 替补阵容
        if (hostTeamSpareArray.size() > 0 || guestTeamSpareArray.size() > 0) {
            List<MatchBattleArrayItem> battleArrayItems = new ArrayList<>();
            // This uses the same pairing as the starters, for example 7 host and 9 guest
            // substitutes give 9 rows with the host side empty in the last two.
            int max = Math.max(hostTeamSpareArray.size(), guestTeamSpareArray.size());
            for (int i=0; i<max; i++) {
                MatchBattleArrayItem lineupItem = new MatchBattleArrayItem(3);
                if (i < hostTeamSpareArray.size()) {
                    MatchLineupItemBean hostLineup = hostTeamSpareArray.get(i);
                    String playerName = hostLineup.getPlayerName();
                    String playerPic = hostLineup.getPicUrl();
                    String num = hostLineup.getShirtNumber();
                    String position = hostLineup.getPositionOften();
                    lineupItem.setHostName(playerName);
                    lineupItem.setHostPicUrl(playerPic);
                    lineupItem.setHostNum(num);
                    lineupItem.setHostPositionOften(position);
                }
                if (i < guestTeamSpareArray.size()) {
                    MatchLineupItemBean guestLineup = guestTeamSpareArray.get(i);
                    String playerName = guestLineup.getPlayerName();
                    String playerPic = guestLineup.getPicUrl();
                    String num = guestLineup.getShirtNumber();
                    String position = guestLineup.getPositionOften();
                    lineupItem.setGuestName(playerName);
                    lineupItem.setGuestPicUrl(playerPic);
                    lineupItem.setGuestNum(num);
                    lineupItem.setGuestPositionOften(position);
                }
                battleArrayItems.add(lineupItem);
            }
            battleItems.addAll(battleArrayItems);
        }

        // Replacing rather than appending means a refresh shows only the newest lineup, with no
        // duplicate rows.
        adapter.setNewData(battleItems);
    }

    @Override
    protected void processClick(View v) {

    }


}
