/*
 * Single-method callback passing a chat message body, a position and a type integer.
 */
package com.mitebex.mobile1.base.event;

import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;

public interface ILiveChatClickListener {
    void onChatClick(ChatMsgBody chatMsgBody,int pos,int type);
}
