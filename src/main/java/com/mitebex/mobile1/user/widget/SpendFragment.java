package com.mitebex.mobile1.user.widget;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.user.adapter.SpendListAdapter;
import com.mitebex.mobile1.user.data.WallSpendData;
import com.mitebex.mobile1.user.ui.presenter.SpendVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录列表，可按年月筛选
 */
public class SpendFragment extends BaseRcvFragment {

    private SpendVM spendVM;

    /**
     * @param type 入口页给出的类型（充值消费记录页 1，球票明细页 0），放在参数里
     */
    public static SpendFragment newInstance(int type) {
        SpendFragment fragment = new SpendFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        spendVM = getViewModel(SpendVM.class);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new SpendListAdapter(new ArrayList<>());
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        spendVM.refreshData.observe(this, this::onRefreshResult);
        spendVM.loadMoreData.observe(this, this::onLoadMoreResult);
    }

    /**
     * 只看所选年月的记录，从第一页重新加载
     */
    public void setYearMonth(int year, int month) {
        if (spendVM == null) {
            return;
        }
        spendVM.setYearMonth(year, month);
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        spendVM.refresh();
    }

    @Override
    protected void loadMoreData() {
        spendVM.loadMore();
    }

    private void onRefreshResult(LiveDataResult<List<WallSpendData.WallSpendListData>> result) {
        hidePageLoading();
        getRefreshLayout().finishRefresh();
        if (result == null) {
            return;
        }
        if (result.isSuccessed() && result.getData() != null && !result.getData().isEmpty()) {
            mAdapter.setNewData(result.getData());
            getRefreshLayout().setEnableLoadMore(true);
        } else {
            mAdapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);
            if (result.isSuccessed() || result.getErrorCode() == LoadMoreVM.CODE_EMPTY) {
                showPageEmpty(result.getErrorMsg());
            } else {
                showPageError(result.getErrorMsg());
            }
        }
    }

    private void onLoadMoreResult(LiveDataResult<List<WallSpendData.WallSpendListData>> result) {
        getRefreshLayout().finishLoadMore();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            if (result.getData() != null) {
                mAdapter.addData(result.getData());
            }
        } else if (result.getErrorCode() == LoadMoreVM.CODE_NO_MORE) {
            getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
    }
}
