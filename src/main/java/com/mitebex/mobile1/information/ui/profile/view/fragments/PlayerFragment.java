/*
 * Lists a team's player statistics for one season in the base fragment's recycler view.
 * newInstance stores teamId and seasonId as arguments, and initData copies them into fields.
 * initVM obtains a PlayerVM, and bindEvent observes its playerStats to fill the adapter or switch
 * to an empty or error page. loadData requests stats for the stored team and season.
 */
package com.mitebex.mobile1.information.ui.profile.view.fragments;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.information.ui.profile.adapter.PlayerAdapter;
import com.mitebex.mobile1.information.ui.profile.data.PlayerStat;
import com.mitebex.mobile1.information.ui.profile.presenter.PlayerVM;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment of player info of team profile
 */
public class PlayerFragment extends RvBaseFragment {
    private String teamId;          // 当前球队id
    private String seasonId;
    /**
     * Starts with an empty list so the recycler view has an adapter before any stats arrive;
     * setNewData later fills this same instance.
     */
    private PlayerAdapter adapter = new PlayerAdapter(new ArrayList<>());
    private PlayerVM viewModel;

    public static PlayerFragment newInstance(String teamId, String seasonId) {
        PlayerFragment fragment = new PlayerFragment();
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
        // No null check guards this call, so viewModel must already have been set by initVM.
        viewModel.requestPlayerStats(teamId, seasonId);
    }

    @Override
    protected void bindEvent() {
        viewModel.playerStats.observe(this, new LiveDataObserver<List<PlayerStat>>() {
            @Override
            public void onSuccess(List<PlayerStat> stats) {
                stopRefreshing();
                // Only a null list leads to the empty page; an empty non-null list hides the
                // loading page and leaves the adapter with zero rows.
                if (stats != null) {
                    hidePageLoading();
                    adapter.setNewData(stats);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onError(int code, String message) {
                stopRefreshing();
                // The message from the view model is shown unchanged on the error page.
                showPageError(message);
            }
        });
    }

    @Override
    protected void initData() {
        // The fields are filled before super.initData() so the base class's initialization already
        // sees them. With no arguments, both stay null and are passed to requestPlayerStats as
        // null.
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
        viewModel = getViewModel(PlayerVM.class);
    }

    @Override
    protected void processClick(View view) {
    }

}
