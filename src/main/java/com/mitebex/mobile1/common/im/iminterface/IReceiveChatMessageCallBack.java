/*
 * Receives each incoming chat message as a ChatMsgBody.
 */
package com.mitebex.mobile1.common.im.iminterface;

import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;

public interface IReceiveChatMessageCallBack {
    void onChatMessage(ChatMsgBody body);
}
