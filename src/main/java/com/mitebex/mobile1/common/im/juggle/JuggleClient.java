/*
 * IM channel built on ThirdImClient that never holds a session. Each operation answers through its
 * callback synchronously on the caller's thread and skips a null callback. Login, joining a room
 * and sending all fail. Leaving succeeds, the room online count reports 0, and isConnected is
 * always false. A lazily created, double-checked singleton supplies the one instance.
 */
package com.mitebex.mobile1.common.im.juggle;

import com.mitebex.mobile1.common.im.GetPushRoomId;
import com.mitebex.mobile1.common.im.ThirdImClient;
import com.mitebex.mobile1.common.im.iminterface.ICallback;
import com.mitebex.mobile1.common.im.iminterface.IChatRoomOnlineStatus;
import com.mitebex.mobile1.common.im.iminterface.IIMUserOnlineStatus;
import com.mitebex.mobile1.common.im.iminterface.ILoginCallback;
import com.mitebex.mobile1.common.im.iminterface.ISendCallback;
import com.mitebex.mobile1.common.im.juggle.JugglePushRoomId;

/**
 * Juggle IM 通道。本工程不含该 IM 的连接能力：登录、进出房间、发消息都回调失败（错误码 -1），
 * 始终未连接；应用默认使用融云通道（RyImClient）。
 */
public class JuggleClient extends ThirdImClient {

    /**
     * Error code passed to every failing callback.
     */
    private static final int CODE_UNAVAILABLE = -1;

    /**
     * volatile so the double-checked creation publishes a fully built object to other threads.
     */
    private static volatile JuggleClient instance;

    private JuggleClient() {
    }

    public static JuggleClient getInstance() {
        if (instance == null) {
            synchronized (JuggleClient.class) {
                // Checked again under the lock so that two racing callers do not both create an
                // instance.
                if (instance == null) {
                    instance = new JuggleClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getIMName() {
        return "Juggle";
    }

    @Override
    public int getType() {
        return JUGGLEIM;
    }

    @Override
    public GetPushRoomId buildGetPushRoomId() {
        // Creates a new JugglePushRoomId on each call.
        return new JugglePushRoomId();
    }

    @Override
    public void login(String account, String token, ILoginCallback callback) {
        if (callback != null) {
            callback.onFail(CODE_UNAVAILABLE);
        }
    }

    @Override
    public void joinChatRoom(String serverId, int type, ICallback callback) {
        // The type argument is ignored, so both join overloads fail in the same way.
        joinChatRoom(serverId, callback);
    }

    @Override
    public void joinChatRoom(String liveRoomId, ICallback callback) {
        if (callback != null) {
            callback.onFail(CODE_UNAVAILABLE);
        }
    }

    @Override
    public void leaveChatRoom(String serverId, ICallback callback) {
        // Leaving reports success even though no room was joined, so callers' cleanup paths still
        // run.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void sendChatRoomTextMessage(String roomId, String json, ISendCallback callback) {
        if (callback != null) {
            callback.onFail(CODE_UNAVAILABLE);
        }
    }

    @Override
    public void observeUserOnlineStatus(IIMUserOnlineStatus imUserOnlineStatus) {
    }

    @Override
    public void unObserveUserOnlineStatus() {
    }

    @Override
    public void observeChatRoomOnlineStatus(String roomId, IChatRoomOnlineStatus chatRoomOnlineStatus) {
        if (chatRoomOnlineStatus != null) {
            // Reports a count of 0 at once instead of leaving the observer waiting.
            chatRoomOnlineStatus.onlineStatus(0);
        }
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void logout() {
        // Only calls clearToken from ThirdImClient, because there is no connection to close.
        clearToken();
    }

    @Override
    public void unObserveChatRoomOnlineStatus() {
    }
}
