/*
 * Shows the standings table for one league. newInstance packs the sport id, league id and column
 * flag into arguments, and getIntentData reads them back. initView builds the adapter with the
 * flag, and initData shows the loading page and asks MatchIntegralVM to load. The observer set up
 * in prepareData on integralList then fills the list or shows an empty page. initView depends on
 * getIntentData having already set showRoundDiff, and initData and prepareData depend on initVM
 * having set viewModel.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.match.model.MatchIntegral;
import com.mitebex.mobile1.match.ui.adapter.MatchIntegralAdapter;
import com.mitebex.mobile1.match.vm.MatchIntegralVM;

import java.util.List;

/**
 * 赛事数据页的“积分”：各阶段的积分榜
 */
public class MatchIntegralFragment extends BaseESportsFragment {
    /**
     * These three fields are filled from the arguments and used unchanged for the fragment's
     * lifetime.
     */
    private int sportId;
    private String leagueId;
    private boolean showRoundDiff;

    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private MatchIntegralAdapter adapter;
    private MatchIntegralVM viewModel;

    /**
     * @param showRoundDiff 列显示回合差（否则显示小分）
     */
    public static MatchIntegralFragment newInstance(int sportId, String leagueId, boolean showRoundDiff) {
        Bundle args = new Bundle();
        args.putInt("sportId", sportId);
        args.putString("leagueId", leagueId);
        args.putBoolean("showRoundDiff", showRoundDiff);
        MatchIntegralFragment fragment = new MatchIntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance, which always sets arguments.
        sportId = getArguments().getInt("sportId");
        leagueId = getArguments().getString("leagueId");
        showRoundDiff = getArguments().getBoolean("showRoundDiff");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_4;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MatchIntegralVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        recyclerView = (RecyclerView) findView(R.id.rcv_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The column choice is fixed when the adapter is built; changing showRoundDiff later has
        // no effect on the table.
        adapter = new MatchIntegralAdapter(getContext(), showRoundDiff);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The loading page stays up until the observer's success or error callback replaces it.
        showPageLoading();
        viewModel.loadIntegral(sportId, leagueId);
    }

    @Override
    protected void prepareData() {
        viewModel.integralList.observe(this, new LiveDataObserver<List<MatchIntegral>>() {
            @Override
            public void onSuccess(List<MatchIntegral> rows) {
                hidePageLoading();
                // A null or empty result shows the empty page and leaves the adapter's earlier
                // rows untouched.
                if (rows == null || rows.isEmpty()) {
                    showPageEmpty();
                    return;
                }
                adapter.setList(rows);
            }

            @Override
            public void onError(int code, @Nullable String message) {
                // The base observer's error handling runs first; then the empty page is shown with
                // a fixed message instead of an error page.
                super.onError(code, message);
                showPageEmpty("暂无数据");
            }
        });
    }

    /**
     * No listeners are bound, so there is no retry from the empty page.
     */
    @Override
    protected void bindListeners() {
    }

    @Override
    protected void observeEvent() {
    }
}
