package com.mitebex.mobile1.baselib.data.live.callback;

import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;

/**
 * @desc : 发送消息回调
 */
public interface SendMsgCallback {
    /**
     * 发送中
     */
    void onSending(ChatMsgBody msg);

    /**
     * 发送消息成功
     */
    void onSuccess(ChatMsgBody msg);

    /**
     * 发送消息失败
     */
    void onFailed(ChatMsgBody msg, int code, String message);

    /**
     * 消息删除
     */
    void onDelete(ChatMsgBody msg);
}
