/*
 * Lists the leagues for the current match in a RecyclerView, loading them from KogDetailVM with
 * the league type key ES_League_Type_Kog. initData and the error-page retry show the loading page
 * and call onRefresh. The result arrives through the leagueList LiveData observed in prepareData,
 * which replaces the adapter contents and picks the error, empty or content state. Rows have no
 * click handling.
 */
package com.mitebex.mobile1.match.ui.fragment.kog;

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
@Route(path = "/E_MATCH/KogLeagueESportsFragment")
public class KogLeagueESportsFragment extends BaseMatchESportsFragment {
    private KogDetailVM viewModel;
    /**
     * Created in setupRecyclerView during initView, and null before that.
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
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed.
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
                // Clearing before adding makes each result replace the list rather than extend it.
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
        // Retry reruns the full initial load, loading page included.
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
        // The type key selects which league category KogDetailVM loads for getMatchInfo().
        viewModel.loadLeagues(getMatchInfo(), "ES_League_Type_Kog");
    }
}
