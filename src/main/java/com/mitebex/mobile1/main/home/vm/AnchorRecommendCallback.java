/*
 * Turns a random-anchor response into AnchorRecommendVM.randomAnchorLiveData, sending logged-in
 * users through the view model's login-gift check before anything is published.
 */
package com.mitebex.mobile1.main.home.vm;

import android.text.TextUtils;

import com.mitebex.mobile1.anchor.RandomAnchorInfo;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

class AnchorRecommendCallback extends ScopeCallback<RandomAnchorInfo> {

    /**
     * Must be assigned before the response arrives, because both callbacks use it.
     */
    AnchorRecommendVM viewModel;

    @Override
    public void onSuccess(RandomAnchorInfo data) {
        if (data != null) {
            // Logged-in users go to checkLoginGifts, which decides whether the anchor is published
            // at all; guests get it published directly.
            if (viewModel.isLogin()) {
                viewModel.checkLoginGifts(data);
            } else {
                LiveDataResult<RandomAnchorInfo> result = new LiveDataResult<>();
                result.setData(data);
                viewModel.randomAnchorLiveData.setValue(result);
            }
        } else {
            // Null data becomes an error with code -1, which onFailed turns into the default
            // network message.
            onFailed(-1, "");
        }
    }

    @Override
    public void onFailed(int code, String errData) {
        LiveDataResult<RandomAnchorInfo> result = new LiveDataResult<>();
        result.setError(code, TextUtils.isEmpty(errData) ? "网络异常,请稍后再试" : errData);
        viewModel.randomAnchorLiveData.setValue(result);
    }

    protected AnchorRecommendCallback() {
        super(null);
    }
}
