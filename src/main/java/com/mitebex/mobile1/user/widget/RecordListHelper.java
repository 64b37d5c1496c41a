package com.mitebex.mobile1.user.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值 / 提现记录页共用的结果处理（RechargeVM 的结果码：100 刷新第一页，101 刷新无数据，102 没有更多）
 */
final class RecordListHelper {

    private RecordListHelper() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> void show(BaseFragment fragment, BaseQuickAdapter adapter, SmartRefreshLayout refreshLayout,
                         LiveDataResult<List<T>> result) {
        fragment.hidePageLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            if (result.getErrorCode() == 100) {
                adapter.setNewData(result.getData());
                refreshLayout.setEnableLoadMore(true);
            } else {
                adapter.addData((List) result.getData());
            }
            return;
        }
        switch (result.getErrorCode()) {
            case 101:
                adapter.setNewData(new ArrayList<>());
                refreshLayout.setEnableLoadMore(false);
                fragment.showPageEmpty(result.getErrorMsg());
                break;
            case 102:
                refreshLayout.finishLoadMoreWithNoMoreData();
                break;
            default:
                if (adapter.getData() == null || adapter.getData().isEmpty()) {
                    fragment.showPageError(result.getErrorMsg());
                } else {
                    fragment.showToastMsgShort(result.getErrorMsg());
                }
                break;
        }
    }
}
