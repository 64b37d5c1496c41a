/*
 * Shows the league list for the current match. initVM fetches KogDetailVM, and initRecyclerView
 * creates the adapter that the observer fills. initData and the retry button both show the loading
 * page and then call onRefresh. onRefresh asks the view model for leagues of the Dota 2 type, and
 * each result arrives through the leagueList observer set up in prepareData.
 */
package com.mitebex.mobile1.match.ui.fragment.dota;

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

@Route(path = "/E_MATCH/DotaLeagueESportsFragment")
public class DotaLeagueESportsFragment extends BaseMatchESportsFragment {

    private KogDetailVM detailVM;
    private KogLeagueRcvAdapter leagueAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dota_league;
    }

    @Override
    protected void initVM() {
        detailVM = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void bindListeners() {
        getPlaceholderView().setPageErrorRetryListener(this::onRetryClick);
    }

    @Override
    protected void prepareData() {
        // On success, the loading and refresh indicators are dismissed before any check, so they
        // close even when the page ends up empty. A null list or missing adapter shows the empty
        // page; otherwise the adapter's data is replaced wholesale, and a list that is still empty
        // after that also shows the empty page.
        detailVM.leagueList.observe(this, new LiveDataObserver<List<KogLeague>>() {

            @Override
            public void onSuccess(List<KogLeague> res) {
                hidePageLoading();
                finishRefresh();
                if (null == res || null == leagueAdapter) {
                    showPageEmpty();
                    return;
                } else {
                    leagueAdapter.getData().clear();
                    leagueAdapter.addData(res);
                }
                if (leagueAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                // On error, only the pull-to-refresh state is finished here, and the message goes
                // through ErrorUtil.orDefaultMessage before the error page is shown.
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        detailVM.loadLeagues(getMatchInfo(), "ES_League_Type_Dota2");
    }

    private void initRecyclerView() {
        leagueAdapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(leagueAdapter);
    }

    /**
     * Retry goes through initData rather than onRefresh, so the loading placeholder is shown again
     * before the reload.
     */
    private void onRetryClick(View v) {
        initData();
    }
}
