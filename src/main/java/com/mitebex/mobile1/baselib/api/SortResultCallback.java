/*
 * Publishes the result of the sort-order save request to the view model's sortResult, wrapping the
 * returned string or the error code and message in a LiveDataResult. The request scope and the
 * target view model are separate arguments.
 */
package com.mitebex.mobile1.baselib.api;

import android.text.TextUtils;

import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.rxjava.rxlife.Scope;

/**
 * 云端保存用户调整的赛库排序设置的结果状态
 */
class SortResultCallback extends ScopeCallback<String> {
    final MatchLibVM vm;

    SortResultCallback(MatchLibVM viewModel, Scope scope) {
        super(scope);
        vm = viewModel;
    }

    @Override
    public void onFailed(int i, String msg) {
        LiveDataResult<String> result = new LiveDataResult<>();
        // An empty server message is replaced by a fixed network-error text.
        result.setError(i, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
        vm.sortResult.setValue(result);
    }

    @Override
    public void onSuccess(String data) {
        LiveDataResult<String> result = new LiveDataResult<>();
        result.setData(data);
        vm.sortResult.setValue(result);
    }
}
