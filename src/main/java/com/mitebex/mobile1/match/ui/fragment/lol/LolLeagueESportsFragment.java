/*
 * Lists the leagues for the current match, following the same flow as the Kog league fragment but
 * with the type key ES_League_Type_Lol. It reuses KogDetailVM, its leagueList stream and
 * KogLeagueRcvAdapter, so rows render with the same adapter. initData and the error-page retry
 * show the loading page and call onRefresh. The leagueList observer in prepareData replaces the
 * list and picks the error, empty or content state.
 */
package com.mitebex.mobile1.match.ui.fragment.lol;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ErrorUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.kog.KogLeague;
import com.mitebex.mobile1.match.ui.adapter.kog.KogLeagueRcvAdapter;
import com.mitebex.mobile1.match.ui.fragment.BaseMatchESportsFragment;
import com.mitebex.mobile1.match.vm.kog.KogDetailVM;

import java.util.List;

/**
 * 联赛Fragment
 */
@Route(path = "/E_MATCH/LolLeagueESportsFragment")
public class LolLeagueESportsFragment extends BaseMatchESportsFragment {
    private KogDetailVM viewModel;
    /**
     * Created in setupRecyclerView during initView, and null until then.
     */
    private KogLeagueRcvAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_esports_list;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void prepareData() {
        // The fragment is the lifecycle owner, so delivery stops once it is destroyed.
        viewModel.leagueList.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onError(int code, @Nullable String message) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(message));
            }

            @Override
            public void onSuccess(List<KogLeague> data) {
                hidePageLoading();
                finishRefresh();
                // A null list, or a result arriving before the adapter exists, shows the empty
                // page.
                if (data == null || adapter == null) {
                    showPageEmpty();
                    return;
                }
                // Each result replaces the old rows; an empty non-null list falls through to the
                // empty page.
                adapter.getData().clear();
                adapter.addData(data);
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }
        });
    }

    @Override
    protected void bindListeners() {
        // Retry repeats the initial load, including the loading page.
        getPlaceholderView().setPageErrorRetryListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View view) {
        initData();
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // The Lol key is the only difference from the Kog league request.
        viewModel.loadLeagues(getMatchInfo(), "ES_League_Type_Lol");
    }
}
