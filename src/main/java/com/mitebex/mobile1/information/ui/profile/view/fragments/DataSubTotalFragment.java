/*
 * Shows one player's statistics list in the base fragment's recycler view, using a view-model
 * class chosen by the caller. newInstance packs the player id and view-model class into the
 * arguments. initVM reads them back, obtains that view model and gives it the player id. bindEvent
 * observes its dataList to fill the adapter or show an empty or error page, and loadData asks it
 * to fetch.
 */
package com.mitebex.mobile1.information.ui.profile.view.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.profile.adapter.DataSubTotalAdapter;
import com.mitebex.mobile1.information.ui.profile.data.DataSubTotalBean;
import com.mitebex.mobile1.information.ui.profile.presenter.DataSubTotalVM;

import java.util.List;

/**
 * 数据统计fragment
 */
public class DataSubTotalFragment extends RvBaseFragment {
    private String playerId;          // 当前球员id
    /**
     * Read back from the "cls" argument; it decides which DataSubTotalVM subtype getViewModel
     * builds, so one fragment can serve different statistic sources.
     */
    private Class viewModelClass;             // presenter的类对象
    private DataSubTotalAdapter adapter = new DataSubTotalAdapter(R.layout.item_data_sub_total);
    private DataSubTotalVM viewModel;

    /**
     * The bound T extends DataSubTotalVM ensures the cast in initVM holds. A Class object is
     * Serializable, which is why it can travel in the Bundle.
     */
    public static <T extends DataSubTotalVM> DataSubTotalFragment newInstance(Class<T> cls, String playerId) {
        DataSubTotalFragment fragment = new DataSubTotalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putSerializable("cls", cls);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void loadData() {
        // If initVM found no class or failed, viewModel is still null here; the resulting
        // exception is printed rather than thrown.
        try {
            viewModel.requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        try {
            viewModel.dataList.observe(this, new LiveDataObserver<List<DataSubTotalBean>>() {
                @Override
                public void onSuccess(List<DataSubTotalBean> dataSubTotalBeans) {
                    // The refresh indicator is stopped on success and on error alike, so a
                    // pull-to-refresh never keeps spinning.
                    refreshLayout.finishRefresh();
                    // A null list and an empty list both go to the empty page; only a list with at
                    // least one item replaces the adapter data.
                    if (dataSubTotalBeans != null && dataSubTotalBeans.size() > 0) {
                        hidePageLoading();
                        adapter.setNewData(dataSubTotalBeans);
                    } else {
                        showPageEmpty("");
                    }
                }

                @Override
                public void onError(int code, String message) {
                    refreshLayout.finishRefresh();
                    showPageError(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        try{
            // Missing arguments become an empty Bundle so the reads below fall back to defaults,
            // leaving playerId as "" rather than null.
            Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
            playerId = bundle.getString("playerId", "");

            viewModelClass = (Class) bundle.getSerializable("cls");
            viewModel = (DataSubTotalVM) getViewModel(viewModelClass);
            // Guarded so a null result from getViewModel does not throw here; loadData and
            // bindEvent rely on their own try blocks for that case.
            if (viewModel != null) {
                viewModel.setPlayerId(playerId);
            }

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void processClick(View view) {
    }

}
