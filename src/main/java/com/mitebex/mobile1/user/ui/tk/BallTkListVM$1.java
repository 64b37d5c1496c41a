package com.mitebex.mobile1.user.ui.tk;

import android.text.TextUtils;

import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.user.data.WalletFlowV1;
import com.mitebex.mobile1.user.data.WalletRecordDetail;

import java.util.List;

/**
 * Handles one record page response and publishes the outcome to recordsResult.
 */
class BallTkListVM$1 implements ApiCallback<WalletFlowV1> {
    BallTkListVM viewModel;

    @Override
    public void onSuccess(WalletFlowV1 walletFlowV1) {
        LiveDataResult<List<WalletRecordDetail>> result = new LiveDataResult<>();
        // A null body and an empty list are both success. On refresh they carry code 100,
        // otherwise 101 with the no-data message.
        if (walletFlowV1 == null) {
            result.setSuccessed(true);
            if (viewModel.refreshing) {
                result.setErrorCode(100);
            } else {
                result.setError(101, "暂无数据");
            }
        } else if (walletFlowV1.getList() == null || walletFlowV1.getList().isEmpty()) {
            result.setSuccessed(true);
            if (viewModel.refreshing) {
                result.setErrorCode(100);
            } else {
                result.setError(101, "暂无数据");
            }
        } else {
            // Checked before page++. Page 1 of totalPage 3 gives hasMore true and page 2, while
            // page 3 of 3 gives false.
            viewModel.hasMore = viewModel.page < walletFlowV1.getTotalPage();
            viewModel.page++;
            result.setData(walletFlowV1.getList());
            if (viewModel.refreshing) {
                result.setErrorCode(100);
            }
        }
        viewModel.recordsResult.setValue(result);
        // Cleared after setValue, which notifies observers at once, so observers still see
        // refreshing as true.
        viewModel.refreshing = false;
    }

    @Override
    public void onFailed(int code, String msg) {
        LiveDataResult<List<WalletRecordDetail>> result = new LiveDataResult<>();
        result.setError(code, TextUtils.isEmpty(msg) ? "网络异常" : msg);
        viewModel.recordsResult.setValue(result);
        viewModel.refreshing = false;
    }
}
