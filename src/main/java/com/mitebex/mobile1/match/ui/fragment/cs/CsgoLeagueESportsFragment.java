/*
 * Lists the CS:GO leagues for the current match, reusing the KOG league view model and adapter.
 * initView sets up the inherited recyclerView with a KogLeagueRcvAdapter, and prepareData observes
 * kogDetailVM.leagueList. initData and onRefresh call loadLeagues with the inherited match info
 * and a CS:GO league type key. Each success replaces the adapter rows or shows the empty page, and
 * an error shows the error page with a retry button that re-runs initData.
 */
package com.mitebex.mobile1.match.ui.fragment.cs;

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

@Route(path = "/E_MATCH/CsgoLeagueESportsFragment")
public class CsgoLeagueESportsFragment extends BaseMatchESportsFragment{

    private KogLeagueRcvAdapter leagueAdapter;

    private KogDetailVM kogDetailVM;

    @Override
    protected int getLayoutId() {
        return R.layout.z_7;
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void initVM() {
        kogDetailVM = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void prepareData() {
        kogDetailVM.leagueList.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onSuccess(List<KogLeague> tInfoList) {
                hidePageLoading();
                finishRefresh();
                // A null list, or a response that arrives before initRecycler has built the
                // adapter, shows the empty page and leaves the existing rows alone.
                if (tInfoList == null || leagueAdapter==null) {
                    showPageEmpty();
                    return;
                }
                // Clearing and then calling addData replaces the old rows. If the new list is
                // empty, the empty page is shown after the replacement.
                leagueAdapter.getData().clear();
                leagueAdapter.addData(tInfoList);
                if (leagueAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(msg));
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Passes the league type key together with the match info, and the answer comes back
        // through the leagueList observer.
        kogDetailVM.loadLeagues(getMatchInfo(), "ES_League_Type_CsGo");
    }

    /**
     * 监听
     */
    @Override
    protected void bindListeners() {
        getPlaceholderView().setPageErrorRetryListener(this::onRetry);
    }

    @Override
    protected void initView() {
        // Calls super.initView before initRecycler, which uses the inherited recyclerView field.
        super.initView();
        initRecycler();
    }

    private void initRecycler() {
        leagueAdapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(leagueAdapter);
    }

    /**
     * 返回发生错误时候的重新尝试的内容事件触发
     */
    private void onRetry(View v) {
        // Shows the loading state again and requests the leagues anew.
        initData();
    }
}
