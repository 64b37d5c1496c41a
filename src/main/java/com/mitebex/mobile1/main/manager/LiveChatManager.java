/*
 * Joins and leaves one IM chat room for a live chat fragment and filters incoming chat messages
 * for it. The constructor subscribes to three LiveEventBus keys tied to the given lifecycle owner.
 * A login-complete event carrying the success code, and any rejoin event, both start enterRoom.
 * Received messages reach the ReceiveCallback only if they match this chatId and an accepted
 * MsgType. Join results are posted to the main thread and reach the ICallback only while the
 * fragment's activity is alive, and the nested send callback copies server-assigned ids and time
 * into a sent message body.
 */
package com.mitebex.mobile1.main.manager;

import android.os.Handler;
import android.os.Looper;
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
import com.mitebex.mobile1.common.im.ThirdImClient;
import com.mitebex.mobile1.main.liveroom.fragment.LiveChatFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;

public class LiveChatManager {
    private LifecycleOwner lifecycleOwner;
    private String chatId;
    /**
     * Reset to 0 when a join starts and incremented when it succeeds, so isInRoom is false while a
     * join is pending or after it failed.
     */
    private int enterCount;
    private long enterTime;
    private ICallback callback;
    private LiveChatFragment fragment;
    private ReceiveCallback receiveCallback;

    public LiveChatManager(LiveChatFragment fragment, LifecycleOwner lifecycleOwner, String chatId) {
        this.lifecycleOwner = lifecycleOwner;
        this.fragment = fragment;
        // With an empty chatId the message observer below skips its session check and passes on
        // messages from any session.
        this.chatId = DefaultV.orEmpty(chatId);
        observeEvents();
    }

    private void observeEvents() {
        // All three observers are bound to lifecycleOwner, so they follow its lifecycle rather
        // than this object's.
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only the success code starts a join; every other login result is ignored.
                if (integer == ThirdImClient.LOGIN_SUCCESS) {
                    enterRoom();
                }
            }
        });
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observe(lifecycleOwner, new Observer<ChatMsgBody>() {
            @Override
            public void onChanged(ChatMsgBody body) {
                if (body == null)
                    return;
                // Session ids are compared without regard to case, e.g. chatId "Room1" accepts a
                // body whose session id is "ROOM1".
                if (!TextUtils.isEmpty(chatId) && !chatId.equalsIgnoreCase(body.getSessionId()))
                    return;
                // When MsgType supplies a list, bodies whose type is not in it are dropped; a null
                // list lets every type through.
                if (MsgType.toArray() != null && !MsgType.toArray().contains(body.getMsgType()))
                    return;
                if (receiveCallback != null) {
                    receiveCallback.onReceive(body);
                }
            }
        });

        LiveEventBus.get("KEY_IMRejoinChatRoomObserver", Boolean.class).observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Rejoins whatever Boolean value the event carries.
                enterRoom();
            }
        });
    }

    /**
     * Starts an asynchronous join passing 50 as the second argument, the same value logged as
     * defCount; the count is cleared first so isInRoom reads false until this join succeeds.
     */
    public void enterRoom() {
        enterCount = 0;
        Logan.log("聊天室/enter", "开始进入聊天室" + "/" + "chatId=" + DefaultV.orEmpty(chatId) + "defCount=" + 50);
        IMUtils.getInstance().joinChatRoom(DefaultV.orEmpty(chatId), 50, new ICallback() {
            @Override
            public void onFail(int code) {
                // Results are posted to the main looper so the logging, the relogin event and the
                // caller's callback all run on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Logan.log("聊天室/enter", "进入聊天室失败" + "code=" + code);
                        // these error codes require a new IM login
                        if (code == -4 || code == 30001) {
                            // Posts null as the UserInfo payload, so listeners on this key get
                            // only the signal.
                            LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).post(null);
                        }

                        // The caller hears of the failure only while the fragment is attached to
                        // an activity that is neither finishing nor destroyed; otherwise it is
                        // dropped without notice.
                        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isDestroyed() && !fragment.getActivity().isFinishing()) {
                            if (callback != null) {
                                callback.onFail(code);
                            }
                        }
                    }
                });

            }

            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Logan.log("聊天室/enter", "进入聊天室成功");
                        enterTime = new Date().getTime();
                        enterTime = ResourceConfigApi.getServerTimeOffset();
                        // After a fresh enterRoom this makes the count 1, which is the value
                        // isFirstEnter tests.
                        enterCount++;

                        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isDestroyed() && !fragment.getActivity().isFinishing()) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    }
                });
            }
        });
    }

    public boolean isInRoom() {
        return enterCount > 0;
    }

    /**
     * Because enterRoom clears the count before each join, this is true after any single
     * successful join.
     */
    public boolean isFirstEnter() {
        return enterCount == 1;
    }

    /**
     * The outcome is only logged; enterCount is not changed here, so isInRoom keeps its last value
     * after leaving.
     */
    public void leaveRoom() {
        Logan.log("聊天室/leave", "开始离开聊天室" + "chatId=" + DefaultV.orEmpty(chatId));
        IMUtils.getInstance().leaveChatRoom(DefaultV.orEmpty(chatId), new ICallback() {
            @Override
            public void onFail(int code) {
                Logan.log("聊天室/leave", "开始离开聊天室失败" + "code=" + code);
            }

            @Override
            public void onSuccess() {
                Logan.log("聊天室/leave", "离开聊天室成功");
            }
        });
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public interface ReceiveCallback {
        void onReceive(ChatMsgBody body);
    }

    public void setReceiveCallback(ReceiveCallback receiveCallback) {
        this.receiveCallback = receiveCallback;
    }

    /**
     * Completes a sent message body with the id, sender, unique id and send time returned by the
     * IM layer, then hands it to the SendMsgCallback. msgBody and sendCallback must be set before
     * the send finishes, as neither handler checks them for null.
     */
    static class ChatMsgSendCallback implements ISendCallback {
        ChatMsgBody msgBody;
        SendMsgCallback sendCallback;

        @Override
        public void onSendSuccess(long msgId, String senderId, String msgUid, long sendTime) {
            Logan.log("聊天室/send", "发送消息成功");
            this.msgBody.setId(msgId);
            this.msgBody.setUserId(senderId);
            this.msgBody.setFromAccount(senderId);
            this.msgBody.setMsgUid(msgUid);
            this.msgBody.setSendTime(sendTime);
            this.sendCallback.onSuccess(this.msgBody);
        }

        @Override
        public void onFail(int code) {
            Logan.log("聊天室/send", "发送消息失败" + "code=" + code);
            this.sendCallback.onFailed(this.msgBody, code, "发送消息失败");
        }
    }
}
