package com.mitebex.mobile1.common.manager;

import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.callback.SendMsgCallback;
import com.mitebex.mobile1.common.im.iminterface.ISendCallback;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * Fills the message with the server-assigned id, user id (also stored as the from account), uid
 * and send time, then passes it on. A failure reports a fixed text together with the code. message
 * and sendCallback must be set first, because both are used without null checks.
 */
class TopicChatManager$6 implements ISendCallback {
    ChatMsgBody message;
    SendMsgCallback sendCallback;

    @Override
    public void onSendSuccess(long id, String userId, String msgUid, long sendTime) {
        Logan.log("聊天室/send", "发送消息成功");
        message.setId(id);
        message.setUserId(userId);
        message.setFromAccount(userId);
        message.setMsgUid(msgUid);
        message.setSendTime(sendTime);
        sendCallback.onSuccess(message);
    }

    @Override
    public void onFail(int code) {
        Logan.log("聊天室/send", "发送消息失败code=" + code);
        String msg = "发送消息失败";
        sendCallback.onFailed(message, code, msg);
    }
}
