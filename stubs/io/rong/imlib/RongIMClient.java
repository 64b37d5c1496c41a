// Stand-in for io.rong.imlib.RongIMClient (closed IM SDK, not served): the IM client, kept on this
// device. connect() with a non-empty token connects (the token names the user: there are no
// accounts here), join/quitChatRoom keep the set of rooms joined, and sendMessage() to a joined
// room gives the message its id, unique id, sender and time and delivers it back to every
// registered receive listener on this device, so a chat screen shows what it sent. Nothing leaves
// the machine; another user's message reaches a joined room only through receiveFromOtherUser
// (the IM server's part). Results come back on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    private static final RongIMClient sInstance = new RongIMClient();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final List<OnReceiveMessageWrapperListener> sReceiveListeners = new CopyOnWriteArrayList<>();
    private static volatile ConnectionStatusListener sConnectionStatusListener;

    private volatile String mUserId;
    private final Set<String> mJoinedRooms = new CopyOnWriteArraySet<>();
    private final AtomicInteger mNextMessageId = new AtomicInteger(1);

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return sInstance;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        sConnectionStatusListener = listener;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null) {
            sReceiveListeners.add(listener);
        }
    }

    public static void connect(String token, ConnectCallback callback) {
        sMainHandler.post(() -> sInstance.doConnect(token, callback));
    }

    private void doConnect(String token, ConnectCallback callback) {
        if (mUserId != null) {
            callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
            return;
        }
        if (TextUtils.isEmpty(token)) {
            notifyStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        mUserId = token;
        notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(mUserId);
    }

    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        sMainHandler.post(() -> {
            if (mUserId == null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
                return;
            }
            mJoinedRooms.add(roomId);
            callback.onSuccess();
        });
    }

    /** Disconnects and forgets the user and the rooms joined; a later connect() starts anew. */
    public void logout() {
        mUserId = null;
        mJoinedRooms.clear();
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        sMainHandler.post(() -> {
            mJoinedRooms.remove(roomId);
            callback.onSuccess();
        });
    }

    /**
     * Sends to the chat room message.getTargetId(); the push texts are for offline pushes, of
     * which there are none here.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        sMainHandler.post(() -> {
            callback.onAttached(message);
            if (mUserId == null) {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
                return;
            }
            if (!mJoinedRooms.contains(message.getTargetId())) {
                callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
                return;
            }
            message.onSent(mNextMessageId.getAndIncrement(), UUID.randomUUID().toString(), mUserId,
                    System.currentTimeMillis());
            callback.onSuccess(message);
            for (OnReceiveMessageWrapperListener listener : sReceiveListeners) {
                listener.onReceived(message, 0, false, false);
            }
        });
    }

    /**
     * Stand-in only, the IM server's part: a text that the user senderUserId sent into the chat
     * room roomId arrives on this device, as any message does, if this device has joined the room.
     */
    public void receiveFromOtherUser(String roomId, String senderUserId, MessageContent content) {
        sMainHandler.post(() -> {
            if (mUserId == null || !mJoinedRooms.contains(roomId)) {
                return;
            }
            Message message = Message.obtain(roomId, content);
            message.onSent(mNextMessageId.getAndIncrement(), UUID.randomUUID().toString(), senderUserId,
                    System.currentTimeMillis());
            for (OnReceiveMessageWrapperListener listener : sReceiveListeners) {
                listener.onReceived(message, 0, false, false);
            }
        });
    }

    private static void notifyStatus(ConnectionStatusListener.ConnectionStatus status) {
        ConnectionStatusListener listener = sConnectionStatusListener;
        if (listener != null) {
            listener.onChanged(status);
        }
    }

    public enum ErrorCode {
        /** 未连接（需要重新登录 IM） */
        NOT_CONNECTED(30001, "not connected"),
        /** 未加入该聊天室 */
        NOT_IN_CHATROOM(-1, "not in chat room");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONNECTION_EXIST(34001);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED(0),
            CONNECTING(1),
            TOKEN_INCORRECT(2);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onDatabaseOpened(DatabaseOpenStatus code);

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /**
         * @param left    messages still to come in this batch
         * @return whether the listener consumed the message
         */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }
}
