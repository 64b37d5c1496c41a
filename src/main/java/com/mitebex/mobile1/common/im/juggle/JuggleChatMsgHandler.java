/*
 * Turns a received chat-room text message into the UI's ChatMsgBody. parseMessage checks the
 * message and its content type. It then passes the JSON text, the message id and the conversation
 * id to fromContent. fromContent parses a ChatContent with Gson and copies its fields across. Bad
 * input at any step gives null instead of throwing, so callers must check for null.
 */
package com.mitebex.mobile1.common.im.juggle;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.j.im.model.Message;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.common.im.ChatContent;
import com.mitebex.mobile1.common.im.entity.RCTextMessage;

/**
 * 把聊天室收到的文本消息（发送方的 ChatContent JSON）转成界面用的 ChatMsgBody。
 */
public class JuggleChatMsgHandler {

    /**
     * One shared Gson instance. Gson is thread-safe, so concurrent parses can reuse it.
     */
    private static final Gson GSON = new Gson();

    /**
     * 不是文本消息或内容解析失败时返回 null。
     */
    public static ChatMsgBody parseMessage(Message message) {
        // The instanceof check also rejects a null content, so the cast below cannot fail.
        if (message == null || !(message.getContent() instanceof RCTextMessage)) {
            return null;
        }
        // A missing conversation gives a null session id instead of dropping the whole message.
        String sessionId = message.getConversation() == null ? null : message.getConversation().getConversationId();
        return fromContent(((RCTextMessage) message.getContent()).getContent(), message.getMessageId(), sessionId);
    }

    /**
     * 由消息正文（ChatContent 的 JSON）、消息 id、会话（房间）id 组装 ChatMsgBody；融云消息也走这里。
     * 正文为空或不是 ChatContent 时返回 null。
     */
    public static ChatMsgBody fromContent(String json, String msgUid, String sessionId) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ChatContent content;
        try {
            // Malformed JSON throws here. The catch turns that into null so one bad message does
            // not break the receive path.
            content = GSON.fromJson(json, ChatContent.class);
        } catch (Exception e) {
            return null;
        }
        // Gson can return null without throwing, for example for the literal JSON null, so this
        // check is still needed after parsing.
        if (content == null) {
            return null;
        }
        ChatMsgBody body = new ChatMsgBody();
        body.setMsgUid(msgUid);
        body.setSessionId(sessionId);
        body.setMsgType(content.type);
        body.setContent(content.content);
        body.setNickName(content.nickname);
        body.setUserId(content.userId);
        // The sender's userId also serves as the from-account.
        body.setFromAccount(content.userId);
        body.setHeadUrl(content.headUrl);
        body.setContentColor(content.contentColor);
        body.setNobleLevel(content.nobleLevel);
        body.setWealthLevel(content.wealthLevel);
        body.setWealthImgUrl(content.wealthImgUrl);
        body.setLeftUrl(content.leftUrl);
        body.setCenterUrl(content.centerUrl);
        body.setRightUrl(content.rightUrl);
        body.setColorBarrageBotColor(content.colorBarrageBotColor);
        body.setColorBarrageLogoUrl(content.colorBarrageLogoUrl);
        body.setMountUrl(content.mountUrl);
        body.setMountName(content.mountName);
        body.setIdentity(content.identity);
        body.setSign(content.sign);
        body.setPushTime(content.pushTime);
        body.setIsLink(content.isLink);
        body.setLinkUserId(content.linkUserId);
        body.setLinkNickName(content.linkNickName);
        body.setExperienceLevel(content.experienceLevel);
        body.setSendSide(content.sendSide);
        // The send time is stamped from the local clock at parse time, not taken from the
        // message's pushTime.
        body.setSendTime(System.currentTimeMillis());
        return body;
    }
}
