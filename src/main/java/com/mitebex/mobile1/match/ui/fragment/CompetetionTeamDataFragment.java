/*
 * Shows a league's team statistics. initData asks CompetitionTeamVM for team data and for the
 * tournament list. The observers registered in prepareData put the rows into adapter3 and collect
 * tournament names. On the first data result a header is inflated once with a player list and a
 * tournament selector, and each selection goes through onMemberSelected, which reloads the team
 * data. initVM must run before initData and prepareData, which use viewModel, and createAdapter
 * reads sportId, so getIntentData has to run before it.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.CompetetionDataBean;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseRecyclerViewFragment;
import com.mitebex.mobile1.match.model.TeamtournamentBean;
import com.mitebex.mobile1.match.ui.adapter.CompetetionTeamDataFrgAdapter;
import com.mitebex.mobile1.match.vm.CompetitionTeamVM;
import com.mitebex.mobile1.match.widget.CompetetionTeamDataMemberHeadLayout;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamDataFragment extends BaseRecyclerViewFragment {

    private int leagueId;
    private int sportId;
    private CompetitionTeamVM viewModel;
    /**
     * Typed reference to the adapter built in createAdapter; the base's adapter field points to
     * the same object.
     */
    private CompetetionTeamDataFrgAdapter adapter3;
    private List<TeamtournamentBean> teamTournaments;
    /**
     * Filled by the tournament observer and handed by reference to the header's selector; it is
     * only appended to here.
     */
    private List<String> tournamentNames = new ArrayList<>();


    public static CompetetionTeamDataFragment newInstance(int leagueId, int sportId) {
        Bundle args = new Bundle();
        args.putInt("leagueId", leagueId);
        args.putInt("sportId", sportId);

        CompetetionTeamDataFragment fragment = new CompetetionTeamDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // The first load passes -1 as the tournament id and 1 as the last argument, the same
        // values onMemberSelected sends when the selector is open with nothing selected.
        viewModel.loadTeamData(sportId, leagueId, -1, 1);
        viewModel.loadTournaments(sportId, String.valueOf(leagueId));
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View v, int position) {

    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void prepareData() {
        super.prepareData();
        viewModel.dataBean.observe(this, new LiveDataObserver<CompetetionDataBean>() {
            @Override
            public void onSuccess(CompetetionDataBean data) {
                hideDialogLoading();
                // Null data shows the empty page; otherwise the header is added if missing and the
                // rows are replaced by the sportId-specific list from the bean.
                if (data == null) {
                    showPageEmpty();
                } else {
                    addHeaderLayout(data.getHeadViewData());
                    adapter3.setList(data.getRcvDataType(sportId));
                }

            }

            @Override
            public void onError(int code, @Nullable String message) {
                super.onError(code, message);
                hideDialogLoading();
                // Without a header the whole page shows empty; with one, the header stays and only
                // the rows are cleared, with a toast.
                if (adapter.getHeaderLayoutCount() == 0) {
                    showPageEmpty("暂无数据");
                } else {
                    adapter3.setList(null);
                    ToastUtils.show("暂无数据");
                }
            }
        });

        viewModel.tournamentList.observe(this, new LiveDataObserver<List<TeamtournamentBean>>() {
            @Override
            public void onSuccess(List<TeamtournamentBean> data) {
                teamTournaments = data;
                if (data != null && data.size() > 0) {
                    for (TeamtournamentBean teamtournamentBean : data) {
                        tournamentNames.add(teamtournamentBean.tournamentName);
                    }
                }
            }
        });
    }


    private void addHeaderLayout(CompetetionDataBean.DataType type) {
        // The header is built only when none exists, so players from later results never reach an
        // existing header.
        if (adapter != null && adapter.getHeaderLayoutCount() <= 0) {
            View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_competetion_team_data_head, null);
            CompetetionTeamDataMemberHeadLayout layout = headView.findViewById(R.id.ll_root);
            layout.setPlayerExtData(tournamentNames, sportId);
            layout.setPlayers(sportId, type == null ? null : type.players);
            // The selector's listener returns onMemberSelected's boolean result.
            layout.getPlayerExt().setOnSelectListener((isOpen, selectIndex, selectItem) -> onMemberSelected(layout, isOpen, selectIndex, selectItem));
            adapter.addHeaderView(headView);
        }
    }


    /**
     * Open: the tournament id is -1 and the index is selectIndex + 1, or 1 for -1 (selectIndex 2
     * sends -1 and 3). Closed: it sends the tournamentId at selectIndex, or at 0 for -1, with -1
     * as the index. It returns true only when a load was issued.
     */
    private boolean onMemberSelected(CompetetionTeamDataMemberHeadLayout layout, boolean isOpen, int selectIndex, String selectItem) {
        // Opening with no selection before any names have arrived issues no load.
        if (selectIndex == -1 && isOpen && tournamentNames.size() == 0) {
            return false;
        }
        if (!isOpen) {
            if (tournamentNames == null || tournamentNames.isEmpty()) {
                showToastMsgShort("暂无数据");
                return false;
            }
            // Rejects an index past the end of teamTournaments, for example 3 when only 3
            // tournaments exist.
            if (teamTournaments == null || teamTournaments.isEmpty() || teamTournaments.size() <= selectIndex) {
                showToastMsgShort("暂无数据");
                return false;
            }
            layout.setPlayerExtData(tournamentNames, sportId);
        }
        // This dialog is hidden by the dataBean observer on both success and error.
        showDialogLoading();
        viewModel.loadTeamData(sportId, leagueId, isOpen ? -1 : teamTournaments.get(selectIndex != -1 ? selectIndex : 0).tournamentId
                , isOpen ? (selectIndex == -1 ? 1 : (selectIndex + 1)) : -1);
        return true;
    }

    @Override
    protected void onRetry() {
    }


    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads arguments without a null check; newInstance always sets them.
        leagueId = getArguments().getInt("leagueId");
        sportId = getArguments().getInt("sportId");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter3 = new CompetetionTeamDataFrgAdapter(sportId);

        return adapter3;
    }

    @Override
    protected void initView() {
        super.initView();
        setRefreshEnabled(false);
    }
}
