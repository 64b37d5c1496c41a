package com.mitebex.mobile1.main.manager;

import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.callback.SendMsgCallback;
import com.mitebex.mobile1.common.im.iminterface.ISendCallback;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * Send result handler. On success it fills the server-assigned fields into the same msgBody and
 * hands it on. On failure it returns the unchanged body with the code.
 */
class LiveChatManager$6 implements ISendCallback {
    ChatMsgBody msgBody;
    SendMsgCallback sendCallback;

    @Override
    public void onSendSuccess(long msgId, String senderId, String time, long msgCount) {
        Logan.log("聊天室/send", "发送消息成功");
        this.msgBody.setId(msgId);
        this.msgBody.setUserId(senderId);
        this.msgBody.setFromAccount(senderId);
        this.msgBody.setMsgUid(time);
        this.msgBody.setSendTime(msgCount);
        this.sendCallback.onSuccess(this.msgBody);
    }

    @Override
    public void onFail(int code) {
        Logan.log("聊天室/send", "发送消息失败" + "code=" + code);
        this.sendCallback.onFailed(this.msgBody, code, "发送消息失败");
    }
}
