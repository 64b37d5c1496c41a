/*
 * Joins, leaves and listens to one IM chat room identified by chatId, handing the network work to
 * the IMUtils singleton. LiveEventBus events trigger entry: a completed IM login with the default
 * type code and any rejoin request both call enterChatRoom. Incoming messages are filtered by
 * session and message type before they reach the ReceiveCallback. Successful joins are counted in
 * enterCount, which sets the count argument of the next join and whether isInRoom reports true.
 * Join results are forwarded to the ICallback on the UI thread.
 */
package com.mitebex.mobile1.common.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.baselib.data.live.callback.SendMsgCallback;
import com.mitebex.mobile1.baselib.entity.MsgType;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.ResourceConfigApi;
import com.mitebex.mobile1.common.im.iminterface.ICallback;
import com.mitebex.mobile1.common.im.iminterface.IMUtils;
import com.mitebex.mobile1.common.im.iminterface.ISendCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;

/**
 * 聊天室管理器
 */
public class TopicChatManager {
    private Activity activity;
    private LifecycleOwner lifecycleOwner;
    private String chatId;

    private ICallback callback;
    private ReceiveCallback receiveCallback;

    /**
     * Counts successful joins; 0 means none yet, and the first join sends a different count
     * argument than later ones.
     */
    private int enterCount;
    private long lastEnterTime;

    public TopicChatManager(Activity activity, LifecycleOwner lifecycleOwner, String chatId) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.chatId = DefaultV.orEmpty(chatId);

        observeEvents();
    }

    private void observeEvents() {
        // Only a login event carrying IMUtils.defaultType triggers a join; other codes are
        // ignored.
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                if (code == IMUtils.defaultType) {
                    enterChatRoom();
                }
            }
        });

        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observe(lifecycleOwner, new Observer<ChatMsgBody>() {
            @Override
            public void onChanged(ChatMsgBody body) {
                if (body == null)
                    return;
                // An empty chatId accepts messages from any session; otherwise the session id must
                // match, ignoring case.
                if (!TextUtils.isEmpty(chatId)) {
                    if (!chatId.equalsIgnoreCase(body.getSessionId()))
                        return;
                }
                // When MsgType.toArray() yields null the type filter is skipped; otherwise
                // messages whose type is not in that list are dropped.
                if (MsgType.toArray() != null) {
                    if (!MsgType.toArray().contains(body.getMsgType()))
                        return;
                }
                if (null != receiveCallback) {
                    receiveCallback.onReceive(body);
                }
            }
        });
        // Any rejoin event re-enters the room, whatever its value.
        LiveEventBus.get("KEY_IMRejoinChatRoomObserver", Boolean.class).observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                enterChatRoom();
            }
        });
    }

    /**
     * 加入聊天室
     */
    public void enterChatRoom() {
        // The first join passes 50 and later joins pass -1. With enterCount at 0 the call uses 50;
        // after one success enterCount is 1 and the call uses -1. Failures leave enterCount
        // unchanged, so repeated failed joins keep sending 50.
        int defCount = -1;
        if (enterCount == 0) {
            defCount = 50;
        }
        Logan.log("聊天室/enter", "开始进入聊天室/chatId=" + DefaultV.orEmpty(chatId) + ", defCount=" + defCount);
        IMUtils.getInstance().joinChatRoom(DefaultV.orEmpty(chatId), defCount, new ICallback() {

            private void notifyFailed(final int code) {
                if (null != callback) {
                    callback.onFail(code);
                }
            }

            private void notifySucceeded() {
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int code) {
                Logan.log("聊天室/enter", "进入聊天室失败code=" + code);
                // These two codes also post a relogin request with a null payload before the
                // failure is reported.
                if (code == -4 || code == 30001) {
                    LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).post(null);
                }
                // The callback runs on the UI thread; with no activity, the listener hears
                // nothing.
                if (null != activity) {
                    activity.runOnUiThread(() -> notifyFailed(code));
                }
            }

            @Override
            public void onSuccess() {
                Logan.log("聊天室/enter", "进入聊天室成功");
                Date date = new Date();
                lastEnterTime = date.getTime();
                lastEnterTime = ResourceConfigApi.getServerTimeOffset();

                // Only a success increments enterCount, which makes isInRoom return true and
                // switches later joins to -1.
                enterCount++;
                if (null != activity) {
                    activity.runOnUiThread(() -> notifySucceeded());
                }
            }
        });
    }

    /**
     * 是否已进入聊天室
     */
    public boolean isInRoom() {
        return enterCount > 0;
    }

    /**
     * 退出聊天
     */
    public void leaveChatRoom() {
        // Leaving only logs its outcome: it does not notify callback or reset enterCount, so
        // isInRoom keeps its value.
        Logan.log("聊天室/leave", "开始离开聊天室chatId=" + DefaultV.orEmpty(chatId));
        IMUtils.getInstance().leaveChatRoom(DefaultV.orEmpty(chatId), new ICallback() {

            @Override
            public void onFail(int code) {
                Logan.log("聊天室/leave", "--x--开始离开聊天室失败code=" + code);
            }

            @Override
            public void onSuccess() {
                Logan.log("聊天室/leave", "--x--离开聊天室成功");
            }
        });
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public void setReceiveCallback(ReceiveCallback receiveCallback) {
        this.receiveCallback = receiveCallback;
    }

    public interface ReceiveCallback {
        void onReceive(ChatMsgBody msg);
    }

    /**
     * message and sendCallback must be set before the IM layer calls back, since both are used
     * without null checks.
     */
    static class ChatMessageSendCallback implements ISendCallback {
        ChatMsgBody message;
        SendMsgCallback sendCallback;

        @Override
        public void onSendSuccess(long id, String userId, String msgUid, long sendTime) {
            Logan.log("聊天室/send", "发送消息成功");
            // The server-assigned id, sender, uid and send time are written into the same message
            // object, which then goes to onSuccess; userId fills both the user id and the
            // from-account field.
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
            // Failures carry a fixed text along with the code.
            String msg = "发送消息失败";
            sendCallback.onFailed(message, code, msg);
        }
    }
}
