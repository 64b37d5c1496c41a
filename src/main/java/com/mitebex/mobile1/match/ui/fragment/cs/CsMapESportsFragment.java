/*
 * Shows the per-map results of one CS match. The match id comes from a MatchInfo parcel in the
 * arguments and is passed to CsMatchDetailVM.loadMaps. The observer set up in observeEvent
 * replaces the list with the returned maps or shows the error or empty page. The first load and
 * retry both go through initData, which shows the loader before requesting.
 */
package com.mitebex.mobile1.match.ui.fragment.cs;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ErrorUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.cs.CsMap;
import com.mitebex.mobile1.match.ui.adapter.cs.CsMapRcvAdapter;
import com.mitebex.mobile1.match.ui.fragment.BaseMatchESportsFragment;
import com.mitebex.mobile1.match.vm.cs.CsMatchDetailVM;

import java.util.List;

@Route(path = "/E_MATCH/CsMapESportsFragment")
public class CsMapESportsFragment extends BaseMatchESportsFragment {

    private CsMatchDetailVM viewModel;

    private CsMapRcvAdapter adapter;

    /**
     * Stays null when no arguments are attached, so onRefresh then sends nothing; a bundle without
     * the parcel gets an empty MatchInfo.
     */
    private MatchInfo matchInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cs_match_data;
    }

    @Override
    protected void initView() {
        super.initView();
        // Called after super.initView, so the inherited recyclerView is used only once the base
        // setup has finished.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CsMapRcvAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void observeEvent() {
        viewModel.maps.observe(this, new LiveDataObserver<List<CsMap>>() {
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                // A failure ends the refresh and shows the error page with the message, or
                // ErrorUtil's default text when it is missing.
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(errorMsg));
            }

            @Override
            public void onSuccess(List<CsMap> maps) {
                hidePageLoading();
                finishRefresh();

                // Null data, or a result that arrives before the adapter exists, shows the empty
                // page.
                if (maps == null || adapter == null) {
                    showPageEmpty();
                    return;
                }
                adapter.getData().clear();
                adapter.addData(maps);
                // Checked after the rows are replaced, so an empty successful result also shows
                // the empty page.
                if (adapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        matchInfo = bundle.getParcelable("MATCH_INFO");
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected void initData() {
        // Only the first load and retry show the full-page loader; pull-to-refresh calls onRefresh
        // directly.
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        if (matchInfo == null) {
            return;
        }
        viewModel.loadMaps(matchInfo.getMatchId());
    }

    @Override
    protected void bindListeners() {
        // Retry on the error page reruns initData, so it shows the loader again and reloads the
        // maps.
        placeholderView.setPageErrorRetryListener(this::onRetry);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CsMatchDetailVM.class);
    }

    private void onRetry(View view) {
        initData();
    }

    public static CsMapESportsFragment newInstance(@Nullable MatchInfo matchInfo) {
        CsMapESportsFragment csMapESportsFragment = new CsMapESportsFragment();
        Bundle bundle = new Bundle();
        // A null matchInfo is stored as-is; getIntentData then substitutes an empty MatchInfo.
        bundle.putParcelable("MATCH_INFO", matchInfo);
        csMapESportsFragment.setArguments(bundle);
        return csMapESportsFragment;
    }
}
