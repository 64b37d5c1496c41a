/*
 * Shows a league's map ranking as a list. The league id comes in through the fragment arguments,
 * the view model is asked to load rankings for it, and results observed from its LiveData fill a
 * RecyclerView adapter. A null or empty result, or an error, shows the empty page instead. initVM
 * must run before initData and prepareData, since both use rankingVM, and initView must run before
 * any success callback, since that fills the adapter.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.match.model.MapRankingBean;
import com.mitebex.mobile1.match.ui.adapter.MapRandingRcvAdapter;
import com.mitebex.mobile1.match.vm.RankingVM;

import java.util.List;

public class MapRankingFragment extends BaseESportsFragment {
    private long leagueId;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;

    private RankingVM rankingVM;

    private MapRandingRcvAdapter rankingAdapter;

    private View headerView;

    /**
     * Starts the adapter with no data; rows arrive later through setNewData in showRankingList.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rankingAdapter = new MapRandingRcvAdapter(null);
        recyclerView.setAdapter(rankingAdapter);
    }

    /**
     * Stores the id under the key "leagueId", which getIntentData reads back; building the
     * fragment through here gives getArguments a bundle there.
     */
    public static MapRankingFragment newInstance(long leagueId) {
        Bundle args = new Bundle();
        args.putLong("leagueId", leagueId);
        MapRankingFragment fragment = new MapRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showRankingList(List<MapRankingBean> rankingBeanList) {
        // The header is inflated and added only on the first non-empty result, so later reloads
        // reuse it instead of stacking another header above the rows.
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.a_b, null);
            rankingAdapter.addHeaderView(headerView);
        }
        rankingAdapter.setNewData(rankingBeanList);
        // Both header labels are set again on every load, each as a letter prefix followed by the
        // shared StringChartEncrypt.sl suffix.
        if (headerView != null) {
            TextView ctView = headerView.findViewById(R.id.tv1);
            ctView.setText("CT" + StringChartEncrypt.sl);
            TextView tView = headerView.findViewById(R.id.tv2);
            tView.setText("T" + StringChartEncrypt.sl);
        }
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Read with the same key that newInstance wrote.
        leagueId = getArguments().getLong("leagueId");
    }

    @Override
    protected void initData() {
        rankingVM.loadMapRanking(leagueId);
    }

    @Override
    protected void initVM() {
        rankingVM = getViewModel(RankingVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m_4;
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        recyclerView = (RecyclerView) findView(R.id.rcv_view);
        initAdapter();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void prepareData() {
        rankingVM.mapRankingData.observe(this, new LiveDataObserver<List<MapRankingBean>>() {
            @Override
            public void onError(int code, @Nullable String message) {
                super.onError(code, message);
                // After the base handling, any error code shows the empty page with a fixed
                // message rather than the list.
                showPageEmpty("暂无数据");
            }

            @Override
            public void onSuccess(List<MapRankingBean> rankingBeanList) {
                // A null or zero-size list counts as no data, so the header is never created for
                // an empty result.
                if (rankingBeanList == null || rankingBeanList.size() == 0) {
                    showPageEmpty();
                    return;
                }
                showRankingList(rankingBeanList);
            }
        });
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void observeEvent() {

    }
}
