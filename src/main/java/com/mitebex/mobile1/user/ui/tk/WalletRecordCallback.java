/*
 * Forwards a wallet record result or a failure, with code and message unchanged, into the view
 * model's walletRecordLive. viewModel must be assigned before the request completes.
 */
package com.mitebex.mobile1.user.ui.tk;

import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.user.data.WalletRecordDetail;

/**
 * 将钱包记录详情结果转发到 walletRecordLive
 */
class WalletRecordCallback implements ApiCallback<WalletRecordDetail> {
    BallTkBuyVM viewModel;

    @Override
    public void onSuccess(WalletRecordDetail walletRecordDetail) {
        viewModel.walletRecordLive.setData(walletRecordDetail);
    }

    @Override
    public void onFailed(int code, String msg) {
        viewModel.walletRecordLive.setError(code, msg);
    }
}
