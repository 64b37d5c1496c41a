/*
 * Shows the guessing index rows in a single RecyclerView fed by GsVM. initVM gives the whole
 * arguments bundle to the view model, and bindEvent observes both match and details results.
 * initData starts loadIndexData. A successful match result sets the adapter's match item and
 * redraws every row, and a successful details result replaces the list. Failed results leave the
 * current rows in place.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.main.ui.adapter.GsIndexAdapter;
import com.mitebex.mobile1.main.vm.GsVM;

/**
 * 直播间竞猜页：本场比赛的三个玩法（让球、大小、胜平负）及其指数，GsVM 每 2 秒刷新一次；
 * 点一个赔率由 GsIndexAdapter 发出 KEY_GS_BT，直播间据此弹出下单条。
 */
public class GsFragment extends BaseFragment {

    private GsVM viewModel;
    private GsIndexAdapter adapter;
    private RecyclerView recyclerView;

    public static GsFragment newInstance(String matchId) {
        GsFragment fragment = new GsFragment();
        Bundle bundle = new Bundle();
        // The whole bundle is passed to GsVM.readArguments in initVM.
        bundle.putString("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        // The RecyclerView is the whole view. Its layout manager and adapter are set in initView,
        // so initView must run before results arrive.
        recyclerView = new RecyclerView(requireContext());
        return recyclerView;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(GsVM.class);
        // The owner is the fragment itself, the same owner used by both observers in bindEvent.
        viewModel.setOwner(this);
        viewModel.readArguments(getArguments());
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GsIndexAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        viewModel.matchLiveData.observe(this, result -> {
            if (result.isSuccessed()) {
                adapter.setMatchItem(result.getData());
                // The match item changes rows that the adapter's data list does not, so the full
                // list is redrawn.
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.detailsLiveData.observe(this, result -> {
            if (result.isSuccessed()) {
                adapter.setNewData(result.getData());
            }
        });
    }

    @Override
    protected void initData() {
        viewModel.loadIndexData();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
