/*
 * Lists a team's season agenda entries in the base fragment's recycler view. newInstance stores
 * teamId and seasonId as arguments, and initData copies them into fields. initVM obtains a RaceVM,
 * and bindEvent observes its agendaList to fill the adapter or show an empty or error page.
 * loadData requests the agenda for the stored team and season.
 */
package com.mitebex.mobile1.information.ui.profile.view.fragments;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.information.ui.profile.adapter.RaceAdapter;
import com.mitebex.mobile1.information.ui.profile.data.ClubSeasonAgendaBean;
import com.mitebex.mobile1.information.ui.profile.presenter.RaceVM;

import java.util.ArrayList;
import java.util.List;

public class RaceFragment extends RvBaseFragment {
    private String teamId;          // 当前球队id
    private String seasonId;
    /**
     * Starts empty so the recycler view has an adapter at once; setNewData later swaps in the
     * fetched entries.
     */
    private RaceAdapter adapter = new RaceAdapter(new ArrayList<>());
    private RaceVM viewModel;

    public static RaceFragment newInstance(String teamId, String seasonId) {
        RaceFragment fragment = new RaceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("seasonId", seasonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void loadData() {
        // Sends the team and season copied from the arguments in initData; these are null if the
        // fragment was created without arguments.
        viewModel.requestAgenda(teamId, seasonId);
    }

    @Override
    protected void bindEvent() {
        viewModel.agendaList.observe(this, new LiveDataObserver<List<ClubSeasonAgendaBean>>() {
            @Override
            public void onSuccess(List<ClubSeasonAgendaBean> clubSeasonAgendaBeans) {
                stopRefreshing();
                // Null and empty lists are treated alike and show the empty page; the adapter is
                // only replaced when at least one entry arrived.
                if (clubSeasonAgendaBeans != null && clubSeasonAgendaBeans.size() > 0) {
                    hidePageLoading();
                    adapter.setNewData(clubSeasonAgendaBeans);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onError(int code, String message) {
                stopRefreshing();
                // Both the code and the message are ignored; the error page always receives an
                // empty string.
                showPageError("");
            }
        });
    }

    @Override
    protected void initData() {
        // Arguments are read before super.initData() so base initialization sees teamId and
        // seasonId already set.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            teamId = bundle.getString("teamId");
            seasonId = bundle.getString("seasonId");
        }
        super.initData();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // loadData and bindEvent use viewModel without null checks, so this assignment has to
        // happen before either runs.
        viewModel = getViewModel(RaceVM.class);
    }

    @Override
    protected void processClick(View view) {
    }

}
