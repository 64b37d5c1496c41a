/*
 * Receives a chat user lookup result and copies a non-null ChatUserInfo into the chatUserInfo live
 * data of the LiveChatVM held in vm, while failures are ignored.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import com.mitebex.mobile1.baselib.data.live.ChatUserInfo;
import com.mitebex.mobile1.common.callback.ScopeCallback;

class ChatUserInfoCallback extends ScopeCallback<ChatUserInfo> {
    @Override
    public void onSuccess(ChatUserInfo chatUserInfo) {
        if (chatUserInfo != null) {
            vm.chatUserInfo.setValue(chatUserInfo);
        }
    }

    @Override
    public void onFailed(int code, String errMsg) {

    }
    LiveChatVM vm;

    protected ChatUserInfoCallback() {
        super(null);
    }
}
