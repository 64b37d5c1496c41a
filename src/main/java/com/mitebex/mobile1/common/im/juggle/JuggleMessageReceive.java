/*
 * Receives messages from the JIM message manager through two listeners held by one lazily built
 * instance, and passes them to callbacks set from outside. The match listener takes RCTextMessage
 * content and hands its text to each set callback whose room id equals the conversation id: the
 * match callback for any id that JugglePushRoomId lists, and one callback each for the ids
 * PushUtils returns. The chat listener parses RCTextMessage from joined conversations other than
 * the init room into ChatMsgBody and forwards it. The listeners read the callback fields on each
 * message, so a message that arrives while its callback is null is dropped.
 */
package com.mitebex.mobile1.common.im.juggle;

import android.content.Context;

import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.common.im.entity.RCTextMessage;
import com.mitebex.mobile1.common.im.iminterface.IMUtils;
import com.mitebex.mobile1.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveChatMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.IReceiveMemberMessageCallBack;
import com.mitebex.mobile1.common.im.iminterface.PushUtils;
import com.mitebex.mobile1.score.log.ScoreLogUtils;
import com.j.im.JIM;
import com.j.im.interfaces.IMessageManager;
import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

// 推送消息接收类，双重校验单例
public class JuggleMessageReceive {


    /**
     * volatile ensures that a thread which sees instance non-null in the unlocked first check also
     * sees it fully constructed.
     */
    private volatile static JuggleMessageReceive instance;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private JuggleMessageReceive (){ }

    /**
     * The first check skips the lock once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from each building one.
     */
    public static JuggleMessageReceive getInstance() {
        if (instance == null) {
            synchronized (JuggleMessageReceive.class) {                  //双重校验，高并发中减少不必要锁
                if (instance == null) {
                    instance = new JuggleMessageReceive();
                }
            }
        }
        return instance;
    }

    /**
     * Conversation id the chat listener skips; it is wrapped in String.valueOf there, so a null
     * value is compared as the text "null" and does not throw.
     */
    private String currentRoomId;

    private Context context;
    /**
     * Keeps the application context, so the singleton holds no reference to a shorter-lived
     * Activity passed in; a null context throws NullPointerException after currentRoomId has
     * already been updated.
     */
    public void init(String roomId,Context context){
        currentRoomId=roomId;


        this.context=context.getApplicationContext();



    }

    /**
     * Assigned by startChatReceive, not by a setter.
     */
    private IReceiveChatMessageCallBack chatCallBack;
    public void setActiveCallBack(IReceiveActiveMessageCallBack activeCallBack) {
        this.activeCallBack = activeCallBack;
    }

    private IReceiveActiveMessageCallBack activeCallBack;

    /**
     * Registered under the key matchReceiveMessageKey by startMatchReceive. Each check below is a
     * separate if, so one message reaches several callbacks when its conversation id matches more
     * than one room id.
     */
    IMessageManager.IMessageListener matchListener = new IMessageManager.IMessageListener() {
        @Override
        public void onMessageReceive(Message message) {
            // Null messages and content other than RCTextMessage are ignored; the cast below
            // relies on this check.
            if (null != message && message.getContent() instanceof RCTextMessage) {
                RCTextMessage msg = (RCTextMessage) message.getContent();
                Logan.log("JuggleMessageReceive", "push/Receive", "juggle收到消息/content=" + message);

                // The match callback covers the ten ids that JugglePushRoomId.isListRoom accepts,
                // for example a conversation id equal to getFootballListRoomId() for the current
                // build.
                if (null != matchCallBack && isPushRoom(message.getConversation().getConversationId())) {
                    matchCallBack.onMatchMessage(message.getConversation().getConversationId(), message.getMessageId(), msg.getContent());
                }
                // 主播信息
                if (String.valueOf(PushUtils.getInstance().getLiveGlobalRoomId2()).equals(message.getConversation().getConversationId())) {
                    if (null != anchorInfoCallBack) {
                        anchorInfoCallBack.onAnchorInfoMessage(message.getConversation().getConversationId(), msg.getContent());
                    }
                }
                // IM灰度开关
                if (String.valueOf(PushUtils.getInstance().getImGraySwitchRoomId2()).equals(message.getConversation().getConversationId())) {
                    if (null != imGraySwitchCallBack) {
                        imGraySwitchCallBack.onImGraySwitchMessage(message.getConversation().getConversationId(), msg.getContent());
                    }
                }
                // String.valueOf turns what PushUtils returns into text so that equals can compare
                // it with the conversation id; every PushUtils room check here uses the same
                // pattern.
                if (String.valueOf(PushUtils.getInstance().getDomainUpdateRoomId2()).equals(message.getConversation().getConversationId())) {
                    if (null != domainUpdateCallBack) {
                        domainUpdateCallBack.onDomainUpdateMessage(message.getConversation().getConversationId(), msg.getContent());
                    }
                }
                // 会员等级
                if (String.valueOf(PushUtils.getInstance().getMemberLevelRoomId2()).equals(message.getConversation().getConversationId())) {
                    if (null != memberCallBack) {
                        memberCallBack.onMemberMessage(message.getConversation().getConversationId(), msg.getContent());
                    }
                }
                // 活动开关
                if (String.valueOf(PushUtils.getInstance().getActiveSwitchRoomId2()).equals(message.getConversation().getConversationId())) {
                    if (null != activeCallBack) {
                        activeCallBack.onActiveMessage(message.getConversation().getConversationId(), msg.getContent());
                    }
                }
            }
        }

        // Clear, delete and recall events are accepted and ignored by both listeners.
        @Override
        public void onMessageClear(Conversation conversation, long l, String s) {

        }

        @Override
        public void onMessageDelete(Conversation conversation, List<Long> list) {

        }

        @Override
        public void onMessageRecall(Message message) {

        }

    };
    /**
     * Builds a new JugglePushRoomId on each call; a null roomId gives false because each check
     * calls equals on the stored id.
     */
    public static boolean isPushRoom(String roomId) {
        JugglePushRoomId j =new JugglePushRoomId();
        return j.isListRoom(roomId);
    }
    /**
     * Registered under chatReceiveMessageKey by startChatReceive; passes a message on only when
     * its content is RCTextMessage, its conversation is not currentRoomId, and IMUtils.isInRoom
     * accepts the conversation id.
     */
    IMessageManager.IMessageListener chatListener = new IMessageManager.IMessageListener() {
        @Override
        public void onMessageReceive(Message message) {
            if (message.getContent() instanceof RCTextMessage && !String.valueOf(currentRoomId).equals(message.getConversation().getConversationId()) && IMUtils.getInstance().isInRoom(message.getConversation().getConversationId())) {
                // The raw text is appended to the score log before the callback check, so it is
                // logged even when no chat callback is set or parsing returns null.
                ScoreLogUtils.appendToFileAsync(message.getMessageId(), ((RCTextMessage) message.getContent()).getContent());
                if (null != chatCallBack) {
                    // A null result from parseMessage drops the message without calling the
                    // callback.
                    ChatMsgBody msg = JuggleChatMsgHandler.parseMessage(message);
                    if (msg != null) {
                        //收消息日志
                        try {
                            // The log call sits inside try, so an exception while building or
                            // writing the log line does not stop delivery to chatCallBack below.
                            Logan.log("JuggleMessageReceive","聊天室/Receive","juggle收到消息/content=" + ((RCTextMessage) message.getContent()).getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        chatCallBack.onChatMessage(msg);
                    }
                }
            }
        }

        @Override
        public void onMessageClear(Conversation conversation, long l, String s) {

        }

        @Override
        public void onMessageDelete(Conversation conversation, List<Long> list) {

        }

        @Override
        public void onMessageRecall(Message message) {

        }

    };

    /**
     * Each setter stores one callback; a later call replaces the earlier one, and null stops
     * delivery for that room.
     */
    public void setDomainUpdateCallBack(IReceiveDomainUpdateMessageCallBack domainUpdateCallBack) {
        this.domainUpdateCallBack = domainUpdateCallBack;
    }

    private IReceiveDomainUpdateMessageCallBack domainUpdateCallBack;
    private IReceiveAnchorInfoMessageCallBack anchorInfoCallBack;
    public void setAnchorInfoCallBack(IReceiveAnchorInfoMessageCallBack anchorInfoCallBack) {
        this.anchorInfoCallBack = anchorInfoCallBack;
    }
    public void setImGraySwitchCallBack(IReceiveImGraySwitchMessageCallBack imGraySwitchCallBack) {
        this.imGraySwitchCallBack = imGraySwitchCallBack;
    }

    private IReceiveImGraySwitchMessageCallBack imGraySwitchCallBack;

    public void setMatchCallBack(IReceiveMatchMessageCallBack matchCallBack) {
        this.matchCallBack = matchCallBack;
    }

    private IReceiveMatchMessageCallBack matchCallBack;
    public void setMemberCallBack(IReceiveMemberMessageCallBack memberCallBack) {
        this.memberCallBack = memberCallBack;
    }

    private IReceiveMemberMessageCallBack memberCallBack;
    /**
     * Removing first keeps a single registration under the key if this is called again; a message
     * arriving between addListener and the assignment still goes to the previous callback, or is
     * skipped if there was none.
     */
    public void startChatReceive(IReceiveChatMessageCallBack callBack) {
        removeChatListener();
        JIM.getInstance().getMessageManager().addListener("chatReceiveMessageKey", chatListener);
        chatCallBack = callBack;
    }

    /**
     * Takes no callback: matchListener reads the fields filled by the setters on each message, so
     * they can be set before or after this call.
     */
    public void startMatchReceive() {
        removeMatchListener();
        JIM.getInstance().getMessageManager().addListener("matchReceiveMessageKey", matchListener);
    }
    /**
     * Removes by key only; chatCallBack stays stored until the next startChatReceive replaces it.
     */
    public void removeChatListener() {
        JIM.getInstance().getMessageManager().removeListener("chatReceiveMessageKey");
    }


    /**
     * Stops all delivery done by matchListener, while the callbacks set through the setters remain
     * stored.
     */
    public void removeMatchListener() {
        JIM.getInstance().getMessageManager().removeListener("matchReceiveMessageKey");
    }

}
