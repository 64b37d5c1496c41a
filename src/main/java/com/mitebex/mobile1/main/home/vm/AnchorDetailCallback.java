/*
 * Delivers an anchor detail result into AnchorHomeVM.anchorLiveData and clears the view model's
 * loading flag on either outcome.
 */
package com.mitebex.mobile1.main.home.vm;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.data.live.data.entity.Anchor;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.scorenet.sncomponent.loglib.Logan;

class AnchorDetailCallback extends ScopeCallback<Anchor> {

    /**
     * Assigned by the caller after construction; it must be set before the request completes,
     * because both callbacks dereference it.
     */
    AnchorHomeVM viewModel;

    @Override
    public void onSuccess(Anchor data) {
        viewModel.loading = false;
        if (data != null) {
            Logan.log("0xpre", "主播首页从网络获取成功");
            LiveDataResult<Anchor> result = new LiveDataResult<>();
            result.setData(data);
            viewModel.anchorLiveData.setValue(result);
        } else {
            // Null data is routed through onFailed with code -1 and an empty message, and onFailed
            // swaps that message for its default text.
            onFailed(-1, "");
        }
    }

    @Override
    public void onFailed(int code, String errData) {
        viewModel.loading = false;
        Logan.log("0xpre", "主播首页从网络获取失败");
        LiveDataResult<Anchor> result = new LiveDataResult<>();
        result.setError(code, TextUtils.isEmpty(errData) ? "网络异常,请稍后再试" : errData);
        viewModel.anchorLiveData.setValue(result);
    }

    protected AnchorDetailCallback() {
        // No owner is passed to ScopeCallback, so the target view model comes only from the
        // viewModel field.
        super(null);
    }
}
