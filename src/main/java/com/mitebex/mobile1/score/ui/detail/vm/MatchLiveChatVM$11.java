package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.common.callback.ScopeCallback;

/**
 * Posts chat user info only when it is non-null. A failure leaves the previous value in place.
 */
class MatchLiveChatVM$11 extends ScopeCallback<ChatUserInfo> {
    /**
     * Must be assigned before any callback runs; it is dereferenced without a null check.
     */
    MatchLiveChatVM viewModel;

    @Override
    public void onSuccess(ChatUserInfo chatUserInfo) {
        if (null != chatUserInfo) {
            viewModel.chatUserInfo.setValue(chatUserInfo);
        }
    }

    @Override
    public void onFailed(int i, String msg) {
    }

    protected MatchLiveChatVM$11() {
        super(null);
    }
}
