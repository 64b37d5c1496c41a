/*
 * Shows the log entries of one CS match. The match comes from a MatchInfo parcel in the arguments,
 * and its id is passed to CsMatchDetailVM.loadLogs. The observer set up in prepareData fills the
 * list with the result or shows the error or empty page. Retry on the error page and the first
 * load both go through initData.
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
import com.mitebex.mobile1.match.model.cs.CsLogData;
import com.mitebex.mobile1.match.ui.adapter.cs.CsLogAdapter;
import com.mitebex.mobile1.match.ui.fragment.BaseMatchESportsFragment;
import com.mitebex.mobile1.match.vm.cs.CsMatchDetailVM;

import java.util.List;

@Route(path = "/E_MATCH/CsLogESportsFragment")
public class CsLogESportsFragment extends BaseMatchESportsFragment {

    /**
     * Stays null when no arguments are attached, which makes onRefresh skip the request; a bundle
     * without the parcel gets an empty MatchInfo instead.
     */
    private MatchInfo matchInfo;

    private CsLogAdapter adapter;

    private CsMatchDetailVM viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cs_match_data;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, so the inherited recyclerView is used only once the base
        // setup has finished.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CsLogAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void prepareData() {
        // An error ends the refresh and shows the error page with the given message, or
        // ErrorUtil's default message when it is missing.
        viewModel.logs.observe(this, new LiveDataObserver<List<CsLogData>>() {
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                super.onError(code, errorMsg);
                finishRefresh();
                showPageError(ErrorUtil.orDefaultMessage(errorMsg));
            }

            @Override
            public void onSuccess(List<CsLogData> list) {
                finishRefresh();
                hidePageLoading();

                // Null data, or a result that arrives before the adapter exists, shows the empty
                // page.
                if (list == null || adapter == null) {
                    showPageEmpty();
                    return;
                }
                adapter.getData().clear();
                adapter.addData(list);
                // Checked after the rows are replaced, so a successful but empty list also shows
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
        // The full-page loader appears only on the first load and on retry; pull-to-refresh calls
        // onRefresh directly.
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        if (matchInfo == null) {
            return;
        }
        viewModel.loadLogs(matchInfo.getMatchId());
    }

    @Override
    protected void bindListeners() {
        // Tapping retry on the error page reruns initData, which shows the loader and requests the
        // logs again.
        getPlaceholderView().setPageErrorRetryListener(this::onRetry);
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CsMatchDetailVM.class);
    }

    private void onRetry(View view) {
        initData();
    }

    public static CsLogESportsFragment newInstance(@Nullable MatchInfo matchInfo) {
        CsLogESportsFragment csLogESportsFragment = new CsLogESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        csLogESportsFragment.setArguments(bundle);
        return csLogESportsFragment;
    }
}
