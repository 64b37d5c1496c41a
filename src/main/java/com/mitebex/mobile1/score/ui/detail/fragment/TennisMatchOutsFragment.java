/*
 * Shows a tennis match's events in one RecyclerView. initData asks TennisMatchOutsVM for the
 * match's events, and observeEvent flattens the returned map of lists into a single list for
 * TennisMatchOutsAdapter. A hidden text view above the list shows the no-data text or an error
 * message. Observation follows the view lifecycle.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.data.TennisMatchEventBean;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.score.ui.detail.adapter.TennisMatchOutsAdapter;
import com.mitebex.mobile1.score.ui.detail.vm.TennisMatchOutsVM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网球赛况：各盘（按盘序）每一局的比分、发球方与每一分。
 */
public class TennisMatchOutsFragment extends BaseFragment {

    private MatchItemBean matchItem;
    private TennisMatchOutsVM viewModel;
    private TextView tvEmpty;
    /**
     * Created with the fragment, so it exists before the view is built and is reused when the view
     * is recreated.
     */
    private final TennisMatchOutsAdapter adapter = new TennisMatchOutsAdapter();

    public static TennisMatchOutsFragment newInstance(MatchItemBean matchItem) {
        TennisMatchOutsFragment fragment = new TennisMatchOutsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchItem", matchItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tvEmpty = new TextView(getContext());
        tvEmpty.setVisibility(View.GONE);
        root.addView(tvEmpty);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Height 0 with weight 1 lets the list fill the space under the empty-state text.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            matchItem = getArguments().getParcelable("matchItem");
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(TennisMatchOutsVM.class);
    }

    @Override
    protected void initData() {
        // No match means no request, so the list stays empty and no message appears.
        if (matchItem != null) {
            viewModel.loadEvents(matchItem.getMatchId());
        }
    }

    @Override
    protected void observeEvent() {
        viewModel.eventsData.observe(getViewLifecycleOwner(), new LiveDataObserver<Map<String, List<TennisMatchEventBean>>>() {
            @Override
            public void onSuccess(Map<String, List<TennisMatchEventBean>> data) {
                // Lists are appended in the map's iteration order, one set after another; for
                // example, sets of 6 and 4 games give 10 rows.
                List<TennisMatchEventBean> games = new ArrayList<>();
                if (data != null) {
                    for (List<TennisMatchEventBean> set : data.values()) {
                        // Null set lists are skipped, since addAll would throw on null.
                        if (set != null) {
                            games.addAll(set);
                        }
                    }
                }
                // A fresh list is always passed, so an empty or null map clears the previous rows.
                adapter.setNewData(games);
                showEmpty(games.isEmpty(), "暂无数据");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors keep any rows already shown and only reveal the message.
                showEmpty(true, TextUtils.isEmpty(errorMsg) ? "暂无数据" : errorMsg);
            }
        });
    }

    private void showEmpty(boolean empty, String text) {
        tvEmpty.setText(text);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
