package com.mitebex.mobile1.user.widget;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.ClipboardUtil;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.adapter.RechargeQzListAdapter;
import com.mitebex.mobile1.user.data.WdListBean;
import com.mitebex.mobile1.user.ui.presenter.RechargeVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 球钻提现记录列表（不按月份筛选），点“复制”复制单号
 */
public class QzWdRecordFragment extends BaseRcvFragment {

    private RechargeVM rechargeVM;

    @Override
    protected void initVM() {
        super.initVM();
        rechargeVM = getViewModel(RechargeVM.class);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new RechargeQzListAdapter(new ArrayList<>());
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        rechargeVM.qzRecords.observe(this, this::showRecords);
    }

    @Override
    protected void onRefresh() {
        rechargeVM.loadWdList(true, 0, 0);
    }

    @Override
    protected void loadMoreData() {
        rechargeVM.loadWdList(false, 0, 0);
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        if (view.getId() == R.id.tv_copy) {
            WdListBean.QzRecordsBean item = (WdListBean.QzRecordsBean) adapter.getItem(pos);
            if (item != null) {
                ClipboardUtil.copyText(getContext(), item.getOrderNo());
                showToastMsgShort("复制成功");
            }
        }
    }

    private void showRecords(LiveDataResult<List<WdListBean.QzRecordsBean>> result) {
        RecordListHelper.show(this, mAdapter, getRefreshLayout(), result);
    }
}
