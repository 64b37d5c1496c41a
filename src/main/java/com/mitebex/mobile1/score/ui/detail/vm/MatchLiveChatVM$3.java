package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * The success body is ignored; only failures are reported, with their message posted to
 * errorMessage.
 */
class MatchLiveChatVM$3 extends ScopeCallback<String> {
    MatchLiveChatVM viewModel;

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onFailed(int i, String msg) {
        viewModel.errorMessage.setValue(msg);
    }

    protected MatchLiveChatVM$3() {
        super(null);
    }
}
