/*
 * Receives RongCloud messages through one listener, added at most once per process, and routes
 * text messages by target room id. init stores the current push room id and the application
 * context. The flag set by registerRyReceiveMessageListener decides whether push-type rooms reach
 * their callbacks. The chat callback is gated separately by room membership. The setters only
 * store callbacks, and dispatch reads whatever is set when a message arrives.
 */
package com.mitebex.mobile1.common.im.ry;

import android.content.Context;

import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.common.im.iminterface.IMUtils;
import com.mitebex.mobile1.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveChatMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveMemberMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.PushUtils;
import com.mitebex.mobile1.common.im.juggle.JuggleChatMsgHandler;
import com.mitebex.mobile1.common.im.juggle.JugglePushRoomId;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 融云消息分发（与 JuggleMessageReceive 同样的规则）：按房间 id 把文本消息交给比赛推送、主播信息、灰度开关、
 * 域名更新、会员等级、活动开关各回调；聊天消息（已加入且不是当前推送房间）转成 ChatMsgBody 交给聊天回调。
 * 融云只允许注册、不能注销监听，所以这里只注册一次，开关由 register/remove 控制。
 */
public class RyMessageReceive {

    private static volatile RyMessageReceive instance;

    /**
     * Room id that is excluded from chat handling; set by init.
     */
    private String currentRoomId;

    /**
     * Application context only, so the singleton does not keep an activity alive.
     */
    private Context context;

    /**
     * Guarded by the synchronized ensureRegistered, so concurrent callers add the SDK listener at
     * most once.
     */
    private boolean registered;

    /**
     * Off until registerRyReceiveMessageListener is called; it gates the match, anchor,
     * gray-switch, domain, member and active callbacks but not chat.
     */
    private boolean matchEnabled;

    private IReceiveChatMessageCallBack chatCallBack;
    private IReceiveMatchMessageCallBack matchCallBack;
    private IReceiveAnchorInfoMessageCallBack anchorInfoCallBack;
    private IReceiveImGraySwitchMessageCallBack imGraySwitchCallBack;
    private IReceiveDomainUpdateMessageCallBack domainUpdateCallBack;
    private IReceiveMemberMessageCallBack memberCallBack;
    private IReceiveActiveMessageCallBack activeCallBack;

    private RyMessageReceive() {
    }

    public static RyMessageReceive getInstance() {
        if (instance == null) {
            synchronized (RyMessageReceive.class) {
                if (instance == null) {
                    instance = new RyMessageReceive();
                }
            }
        }
        return instance;
    }

    public void init(String roomId, Context context) {
        currentRoomId = roomId;
        this.context = context.getApplicationContext();
        ensureRegistered();
    }

    private synchronized void ensureRegistered() {
        if (registered) {
            return;
        }
        // Set before the listener is added, so any repeat call returns early.
        registered = true;
        RongIMClient.addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                dispatch(message);
                return false;
            }
        });
    }

    /**
     * 开始分发推送类消息。
     */
    public void registerRyReceiveMessageListener() {
        // Registers on first use, so push dispatch also works when init has not run.
        ensureRegistered();
        matchEnabled = true;
    }

    public void removeOnRyReceiveMessageListener() {
        matchEnabled = false;
    }

    public void registerReceiveMessageListener(IReceiveChatMessageCallBack callBack) {
        ensureRegistered();
        chatCallBack = callBack;
    }

    /**
     * Unlike the chat overload, this setter and the ones after it do not register the SDK
     * listener. Their callbacks fire only once init or another call has done so, and only while
     * push dispatch is on.
     */
    public void registerReceiveMessageListener(IReceiveMatchMessageCallBack callBack) {
        matchCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveAnchorInfoMessageCallBack callBack) {
        anchorInfoCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveImGraySwitchMessageCallBack callBack) {
        imGraySwitchCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveDomainUpdateMessageCallBack callBack) {
        domainUpdateCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveMemberMessageCallBack callBack) {
        memberCallBack = callBack;
    }

    public void registerReceiveMessageListener(IReceiveActiveMessageCallBack callBack) {
        activeCallBack = callBack;
    }

    /**
     * 停止分发聊天消息。
     */
    public void removeOnReceiveMessageListener() {
        chatCallBack = null;
    }

    private void dispatch(Message message) {
        // Only TextMessage content is routed; null messages and other content types are ignored.
        if (message == null || !(message.getContent() instanceof TextMessage)) {
            return;
        }
        String roomId = message.getTargetId();
        String content = ((TextMessage) message.getContent()).getContent();
        if (matchEnabled) {
            PushUtils push = PushUtils.getInstance();
            // List rooms are recognised through JugglePushRoomId, the same room id set the Juggle
            // channel uses; the message id is passed on as text.
            if (matchCallBack != null && new JugglePushRoomId().isListRoom(roomId)) {
                matchCallBack.onMatchMessage(roomId, String.valueOf(message.getMessageId()), content);
            }
            // Each room check is independent, so a message reaches every callback whose room id
            // matches.
            if (anchorInfoCallBack != null && String.valueOf(push.getLiveGlobalRoomId2()).equals(roomId)) {
                anchorInfoCallBack.onAnchorInfoMessage(roomId, content);
            }
            if (imGraySwitchCallBack != null && String.valueOf(push.getImGraySwitchRoomId2()).equals(roomId)) {
                imGraySwitchCallBack.onImGraySwitchMessage(roomId, content);
            }
            if (domainUpdateCallBack != null && String.valueOf(push.getDomainUpdateRoomId2()).equals(roomId)) {
                domainUpdateCallBack.onDomainUpdateMessage(roomId, content);
            }
            if (memberCallBack != null && String.valueOf(push.getMemberLevelRoomId2()).equals(roomId)) {
                memberCallBack.onMemberMessage(roomId, content);
            }
            if (activeCallBack != null && String.valueOf(push.getActiveSwitchRoomId2()).equals(roomId)) {
                activeCallBack.onActiveMessage(roomId, content);
            }
        }
        // String.valueOf turns a null currentRoomId into "null", so before init no real room is
        // excluded. The message must also come from a room that IMUtils reports as joined.
        if (chatCallBack != null && !String.valueOf(currentRoomId).equals(roomId)
                && IMUtils.getInstance().isInRoom(roomId)) {
            // Content that fromContent cannot turn into a body yields null and is dropped.
            ChatMsgBody body = JuggleChatMsgHandler.fromContent(content, message.getUId(), roomId);
            if (body != null) {
                chatCallBack.onChatMessage(body);
            }
        }
    }
}
