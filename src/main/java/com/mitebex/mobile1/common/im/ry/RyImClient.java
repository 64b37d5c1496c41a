/*
 * Wraps the RongCloud client behind the ThirdImClient contract. login connects with a token and,
 * on success, records the user id and saves the login info. After that the connected flag follows
 * connect results, the connection status listener and logout. Chat room joins and quits record or
 * remove entry times in enterTimeMap and report join results to the single chat room observer.
 * Text goes out as a TextMessage to the room id, and results return through caller callbacks, any
 * of which may be null.
 */
package com.mitebex.mobile1.common.im.ry;

import com.mitebex.mobile1.common.im.GetPushRoomId;
import com.mitebex.mobile1.common.im.ThirdImClient;
import com.mitebex.mobile1.common.im.iminterface.ICallback;
import com.mitebex.mobile1.common.im.iminterface.IChatRoomOnlineStatus;
import com.mitebex.mobile1.common.im.iminterface.IIMUserOnlineStatus;
import com.mitebex.mobile1.common.im.iminterface.ILoginCallback;
import com.mitebex.mobile1.common.im.iminterface.ISendCallback;
import com.mitebex.mobile1.common.im.juggle.JugglePushRoomId;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 融云 IM：用令牌登录，进出聊天室，发文本消息。推送房间 id 与 Juggle 通道共用一套（按运行环境）。
 */
public class RyImClient extends ThirdImClient {

    /**
     * Double-checked singleton; volatile publishes the built instance to threads that skip the
     * lock.
     */
    private static volatile RyImClient instance;

    /**
     * Written from SDK callbacks and read by isConnected and observeChatRoomOnlineStatus, hence
     * volatile.
     */
    private volatile boolean connected;

    private String userId;

    private IChatRoomOnlineStatus chatRoomOnlineStatus;

    private RyImClient() {
    }

    public static RyImClient getInstance() {
        if (instance == null) {
            synchronized (RyImClient.class) {
                if (instance == null) {
                    instance = new RyImClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getIMName() {
        return "RongCloud";
    }

    @Override
    public int getType() {
        return RongYunIM;
    }

    @Override
    public GetPushRoomId buildGetPushRoomId() {
        return new JugglePushRoomId();
    }

    @Override
    public void login(String account, String token, ILoginCallback callback) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
            }

            @Override
            public void onSuccess(String uid) {
                connected = true;
                // Kept so a later RC_CONNECTION_EXIST result can report the same id.
                userId = uid;
                saveIMLoginInfo(account, token);
                if (callback != null) {
                    callback.onSuccess(uid, token);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // 已连接时视为成功
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    connected = true;
                    if (callback != null) {
                        // If no connect has succeeded in this process, userId is null and the
                        // account name is reported as the user id instead.
                        callback.onSuccess(userId != null ? userId : account, token);
                    }
                    return;
                }
                connected = false;
                if (callback != null) {
                    callback.onFail(errorCode.getValue());
                }
            }
        });
    }

    @Override
    public void joinChatRoom(String serverId, int type, ICallback callback) {
        // The type value is passed to join as the history message count.
        join(serverId, type, callback);
    }

    @Override
    public void joinChatRoom(String liveRoomId, ICallback callback) {
        // -1 joins the live room without pulling history.
        join(liveRoomId, -1, callback);
    }

    /**
     * messageCount 为进入时拉取的历史消息条数，-1 不拉取。
     */
    private void join(String roomId, int messageCount, ICallback callback) {
        RongIMClient.getInstance().joinChatRoom(roomId, messageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Entry time is keyed by room id and removed again in leaveChatRoom after a
                // successful quit.
                enterTimeMap.put(roomId, System.currentTimeMillis());
                if (chatRoomOnlineStatus != null) {
                    // The observer hears 1 on each successful join and 0 on failure, for any room,
                    // since only one observer is held.
                    chatRoomOnlineStatus.onJoinStatus(1);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (chatRoomOnlineStatus != null) {
                    chatRoomOnlineStatus.onJoinStatus(0);
                }
                if (callback != null) {
                    callback.onFail(errorCode.getValue());
                }
            }
        });
    }

    @Override
    public void leaveChatRoom(String serverId, ICallback callback) {
        RongIMClient.getInstance().quitChatRoom(serverId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Only a successful quit clears the entry time; on error it stays recorded.
                enterTimeMap.remove(serverId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onFail(errorCode.getValue());
                }
            }
        });
    }

    @Override
    public void sendChatRoomTextMessage(String roomId, String json, ISendCallback callback) {
        Message message = Message.obtain(roomId, TextMessage.obtain(json));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message msg) {
            }

            @Override
            public void onSuccess(Message msg) {
                if (callback != null) {
                    long uid = 0;
                    try {
                        // The sender id is reported as a number; a non-numeric id leaves uid at 0.
                        uid = Long.parseLong(msg.getSenderUserId());
                    } catch (Exception ignored) {
                        // 非数字用户 id
                    }
                    // RC:TxtMsg is passed back as the object name together with the message id and
                    // the original json.
                    callback.onSendSuccess(msg.getMessageId(), json, "RC:TxtMsg", uid);
                }
            }

            @Override
            public void onError(Message msg, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onFail(errorCode.getValue());
                }
            }
        });
    }

    /**
     * 连接状态变化时回调（0 已连接，1 连接中，2 令牌无效）。
     */
    @Override
    public void observeUserOnlineStatus(IIMUserOnlineStatus imUserOnlineStatus) {
        RongIMClient.setConnectionStatusListener(status -> {
            // Every status change rewrites connected, so any state other than CONNECTED, such as
            // connecting, reads as disconnected.
            connected = status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
            if (imUserOnlineStatus != null) {
                imUserOnlineStatus.onimlineStatus(status.getValue());
            }
        });
    }

    @Override
    public void unObserveUserOnlineStatus() {
        // Clearing the listener also stops connected from tracking later status changes.
        RongIMClient.setConnectionStatusListener(null);
    }

    @Override
    public void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus status) {
        // Only one observer is held; a later call replaces it, whatever room it names.
        chatRoomOnlineStatus = status;
        if (status != null) {
            // The current state is reported at once, 1 if connected else 0, so the observer does
            // not wait for the next change.
            status.onlineStatus(connected ? 1 : 0);
        }
    }

    @Override
    public void unObserveChatRoomOnlineStatus() {
        chatRoomOnlineStatus = null;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void logout() {
        RongIMClient.getInstance().logout();
        // Local state is reset right after the SDK logout call, and clearToken drops the saved
        // token.
        connected = false;
        userId = null;
        clearToken();
    }
}
