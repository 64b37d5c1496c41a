package com.mitebex.mobile1.score.ui.detail.vm;

import android.util.Log;

import com.mitebex.mobile1.baselib.api.data.PtMatchBean;
import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * Clears lastRequestTime on both outcomes before posting, so it never stays set after a response
 * arrives.
 */
class PtMatchVM$1 extends ScopeCallback<PtMatchBean> {
    PtMatchVM viewModel;

    @Override
    public void onSuccess(PtMatchBean ptMatchBean) {
        Log.e("openai", "onSuccess: openai");
        viewModel.lastRequestTime = 0;
        viewModel.aiResult.setData(ptMatchBean);
    }

    @Override
    public void onFailed(int i, String msg) {
        viewModel.lastRequestTime = 0;
        viewModel.aiResult.setError(i, msg);
    }

    protected PtMatchVM$1() {
        super(null);
    }
}
