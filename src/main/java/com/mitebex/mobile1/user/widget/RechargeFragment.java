package com.mitebex.mobile1.user.widget;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.base.BaseRcvFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.utils.ClipboardUtil;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.adapter.RechargeListAdapter;
import com.mitebex.mobile1.user.data.WallRechargeData;
import com.mitebex.mobile1.user.ui.presenter.RechargeVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录列表：下拉刷新第一页、上拉加载下一页，点“复制”复制订单号
 */
public class RechargeFragment extends BaseRcvFragment {

    private RechargeVM rechargeVM;

    @Override
    protected void initVM() {
        super.initVM();
        rechargeVM = getViewModel(RechargeVM.class);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new RechargeListAdapter(new ArrayList<>());
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        rechargeVM.walletRecords.observe(this, this::showRecords);
    }

    @Override
    protected void onRefresh() {
        rechargeVM.loadWallRecharge(true);
    }

    @Override
    protected void loadMoreData() {
        rechargeVM.loadWallRecharge(false);
    }

    @Override
    protected void onListItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        if (view.getId() == R.id.tv_copy) {
            WallRechargeData.RecordsBean item = (WallRechargeData.RecordsBean) adapter.getItem(pos);
            if (item != null) {
                ClipboardUtil.copyText(getContext(), item.getPayOrderId());
                showToastMsgShort("复制成功");
            }
        }
    }

    /**
     * 结果码：100 刷新得到的第一页；101 刷新无数据；102 没有更多；其他为出错
     */
    private void showRecords(LiveDataResult<List<WallRechargeData.RecordsBean>> result) {
        RecordListHelper.show(this, mAdapter, getRefreshLayout(), result);
    }
}
