package com.mitebex.mobile1.base.event;

import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;

import java.util.List;

/**
 * setAdminMode switches mode; onDestroy ends the manager's use.
 */
public interface IChatAdminManager {

    void setAdminMode(boolean value);

    void showMessage(ChatMsgBody message);

    void showMessages(ChatMsgBody withMsg,List<ChatMsgBody> messages);

    void clearMessages();

    void onDestroy();
}
