/*
 * Single-method callback passing a chat message body, a position and a type integer.
 */
package com.mitebex.mobile1.base.event;

import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;

public interface ILiveLongChatClickListener {
    void onChatLongClick(ChatMsgBody chatMsgBody,int pos,int type);
}
