package com.mitebex.mobile1.main.search.vm;

import android.text.TextUtils;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * Unfollow callback: it reports to followResult and uses "取消关注失败" when the failure message is
 * empty.
 */
class LiveSearchResultComplexVM$2 extends ScopeCallback {

    LiveSearchResultComplexVM viewModel;

    @Override
    public void onFailed(int i, String str) {
        this.viewModel.followResult.setError(i, TextUtils.isEmpty(str) ? "取消关注失败" : str);
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.followResult.setData("");
    }

    protected LiveSearchResultComplexVM$2() {
        super(null);
    }
}
