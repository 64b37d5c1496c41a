/*
 * Receives the result of sending one text message through RongIMClient and passes it to an
 * ApiCallback. On success, it copies the SDK message id, uid, sent time and target id into the
 * prepared msgBody and hands that body on. On error, it passes the SDK error code's value and
 * message to onFailed. The callback and msgBody fields are used without null checks, so the sender
 * must assign them before the send completes.
 */
package com.mitebex.mobile1.manager;

import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.data.CommonMsgBody;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

class MessageSendCallback implements IRongCallback.ISendMessageCallback {
    ApiCallback<CommonMsgBody> callback;
    CommonMsgBody msgBody;
    TextMessage textMessage;

    @Override
    public void onAttached(io.rong.imlib.model.Message message) {

    }

    @Override
    public void onSuccess(io.rong.imlib.model.Message message) {

        msgBody.setId(message.getMessageId());
        msgBody.setMsgUid(message.getUId());
        msgBody.setSendTime(message.getSentTime());
        msgBody.setRoomId(message.getTargetId());

        Logan.log("消息发送成功", textMessage);
        callback.onSuccess(msgBody);
    }

    @Override
    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
        Logan.log("消息发送失败", textMessage);
        Logan.log("消息发送失败", errorCode);
        callback.onFailed(errorCode.getValue(), errorCode.getMessage());
    }
}
