/*
 * Keeps one RongIMClient connection and one chat room for the app. requestToken fetches user auth,
 * stores the token and calls connectIm. A successful connect re-enters the stored roomId through
 * joinRoom, which quits the room first and then calls joinChatRoom2. joinChatRoom2 records the
 * room and callback on every call but joins only when connectionStatus is 0. This lets a join
 * requested before the connection is ready be replayed after connect. Failed steps are retried
 * through RetryHandler after five seconds. The first onNetworkChanged call only clears
 * networkPending; later connected calls fetch a token if none has been fetched yet.
 */
package com.mitebex.mobile1.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.data.CommonMsgBody;
import com.mitebex.mobile1.common.data.bean.UserAuth;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.vm.CommonHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;

public class RongManager implements NetworkManager.OnNetworkChangeListener {
    /**
     * Holds the manager weakly and runs the delayed retries queued by scheduleTokenRetry and
     * scheduleConnectRetry.
     */
    private static class RetryHandler extends Handler {
        WeakReference<RongManager> manager;

        public RetryHandler(WeakReference<RongManager> manager) {
            this.manager = manager;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {

            // 100: 重新请求token，101: 重新连接
            if (msg.what == 100) {
                manager.get().requestToken();
            }else if (msg.what == 101){
                String rongToken = manager.get().rongToken;
                // An empty stored token means no fetch has succeeded yet, so a token retry is
                // queued instead of a reconnect.
                if (TextUtils.isEmpty(rongToken)) {
                    manager.get().scheduleTokenRetry();
                } else {
                    manager.get().connectIm(rongToken);
                }

            }


        }


    }
    private final int flagNone = 0;
    private final int tokenRetryWhat = 100;
    private final int connectRetryWhat = 101;
    /**
     * Both delays are in milliseconds and are passed to sendEmptyMessageDelayed.
     */
    private final int tokenRetryDelay = 5000;
    private final int connectRetryDelay = 5000;
    public static RongManager instance;
    private String roomId = "";

    //-50: 初始默认
    private int connectionStatus = -50;

    private final RetryHandler retryHandler;
    /**
     * The callback from the last join request, passed again when a successful connect re-enters
     * roomId.
     */
    private ApiCallback<String> pendingCallback;

    //是否请求过token
    //有网连上后，如果未成功请求过token再请求
    private boolean tokenRequested;
    /**
     * Starts true, so the first onNetworkChanged call does not start a token fetch.
     */
    private boolean networkPending;
    /**
     * Empty until the first successful fetch; RetryHandler reuses it for reconnects.
     */
    private String rongToken;
    //已进入聊天室时间
    private long enterChatRoomTime = 0;

    private RongManager() {
        // Handler is built without an explicit Looper, so it binds to the Looper of the thread
        // that first calls getInstance. That thread must have a Looper, and retries run on it.
        retryHandler = new RetryHandler(new WeakReference<>(this));
        tokenRequested = false;
        networkPending = true;
        rongToken = "";
    }

    /**
     * 单例对象
     */
    public static RongManager getInstance() {
        if (instance == null) {
            synchronized (RongManager.class) {
                if (instance == null) {
                    instance = new RongManager();
                }
            }
        }
        return instance;
    }
    /**
     * Ignores non-text content, parses the rest with RongParser and posts any non-null body to
     * LiveEventBus. It returns false on every path.
     */
    private static class OnReceiveMessageImpl extends RongIMClient.OnReceiveMessageWrapperListener {
        public OnReceiveMessageImpl() {
            super();
        }

        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int left, boolean hasPackage, boolean offline) {
            if (!(message.getContent() instanceof TextMessage)) {
                return false;
            }
            TextMessage textMessage = (TextMessage) message.getContent();
            Logan.log("onReceived receiveMsg", textMessage.getContent());
            // 解析收到的消息
            CommonMsgBody msgBody = RongParser.parse(message);
            if (msgBody == null) {
                return false;
            }
            LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(msgBody);

            return false;
        }
    }

    /**
     * 连接
     */
    private void connectIm(String token) {
        // Each connect installs a new status listener in place of the previous one.
        RongIMClient.setConnectionStatusListener(new OnConnectStatusImpl());
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
            }

            @Override
            public void onSuccess(String userId) {
                Logan.log("connect onSuccess", userId);
                // Cancels any pending reconnect, since the connection is now up.
                retryHandler.removeMessages(connectRetryWhat);
                // 融云连接成功，加入包厢
                if (!TextUtils.isEmpty(roomId))
                    RongManager.getInstance().joinRoom(roomId, pendingCallback);


            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Logan.log("connect onError", errorCode);
                // An existing connection is not treated as a failure, so no retry is queued.
                if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                    // 已经连接过了
                } else {
                    // 失败后延时重新连接
                    scheduleConnectRetry();
                }
            }
        });
    }

    /**
     * 请求token
     *
     */
    private void requestToken() {
        CommonHttpApi.fetchUserAuth(LoginManager.getUserIdOrDefault(), new ApiCallback<UserAuth>() {
            @Override
            public void onSuccess(UserAuth data) {
                Logan.log("getToken success token", data);
                // A successful fetch stops onNetworkChanged from fetching again on later
                // reconnects.
                tokenRequested = true;
                retryHandler.removeMessages(tokenRetryWhat);
                rongToken = data.getRongToken();
                connectIm(rongToken);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failed fetch is retried in two ways: the timer below, and the next connected
                // network change.
                tokenRequested = false;
                Logan.log("getToken onFailed code", errorCode);
                Logan.log("getToken onFailed errorMsg", errorMsg);
                scheduleTokenRetry();
            }
        });


    }

    /**
     * 加入房间
     */
    private void joinChatRoom2(String roomId, ApiCallback<String> callback) {
        // Recorded before the status check so that a later connect onSuccess can replay this join.
        RongManager.this.roomId = roomId;
        pendingCallback = callback;
        // 仅在已连接状态下加入
        if (connectionStatus != 0) {
            return;
        }

        RongIMClient.getInstance().joinChatRoom(roomId, 50, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Set to two seconds after the join. For example, if the join succeeds at 10,000
                // ms, a message sent at 11,500 ms is still treated as history by RongParser, while
                // one sent at 12,000 ms is live.
                enterChatRoomTime = System.currentTimeMillis() + 2000;
                Logan.log("joinChatRoom success enterChatRoomTime", enterChatRoomTime);

                if (callback != null) {
                    callback.onSuccess(roomId);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logan.log("joinChatRoom onFail code", errorCode);
                // A failed join queues a reconnect. On success, that reconnect calls joinRoom
                // again for the stored room.
                scheduleConnectRetry();
            }
        });
    }

    /**
     * 延时重新请求连接
     */
    private void scheduleConnectRetry() {
        // Removing first keeps at most one reconnect pending, so repeated failures push the retry
        // later instead of stacking retries.
        retryHandler.removeMessages(connectRetryWhat);
        retryHandler.sendEmptyMessageDelayed(connectRetryWhat, connectRetryDelay);
    }

    /**
     * 延时重新请求一次token
     */
    private void scheduleTokenRetry() {
        retryHandler.removeMessages(tokenRetryWhat);
        retryHandler.sendEmptyMessageDelayed(tokenRetryWhat, tokenRetryDelay);
    }

    /**
     * 设置连接状态
     */
    private void setConnectionStatus(int connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    /**
     * 网络状态改变
     *
     * @param isConnected 网络是否连接
     */
    @Override
    public void onNetworkChanged(boolean isConnected) {
        // Only a connected event can start a fetch, but every call clears networkPending.
        if (isConnected) {
            //有网连上后，如果未成功请求过token再请求
            if (!tokenRequested && !networkPending) {
                requestToken();
            }
        }
        networkPending = false;
    }

    /**
     * 刚进入聊天室时间
     */
    public long getEnterChatRoomTime() {
        return enterChatRoomTime;
    }

    /**
     * 进入包厢，先退出该包厢再重新进入
     */
    public void joinRoom(String roomId, ApiCallback<String> callback) {
        // An empty room id returns without calling the callback.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        // 先退出包厢，再进入包厢
        leaveChatRoom(roomId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                joinChatRoom2(roomId,callback);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                joinChatRoom2(roomId,callback);
            }
        });
    }

    /**
     * 退出聊天室/离开包厢
     */
    public void leaveChatRoom(String roomId, ApiCallback<String> callback) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        // Callers that pass an empty room id get no callback, because of the check above.
        RongIMClient.getInstance().quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Logan.log("leaveChatRoom success");
                if (callback != null) {
                    callback.onSuccess("success");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logan.log("leaveChatRoom onFail code", errorCode);
                if (callback != null) {
                    // Failures are reported through onSuccess with "failed", never through
                    // onFailed.
                    callback.onSuccess("failed");
                }
            }
        });
    }

    private static class OnConnectStatusImpl implements RongIMClient.ConnectionStatusListener {
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
            Logan.log("RongConnectStatusImpl", connectionStatus);
            // Every status change is stored, which controls whether joinChatRoom2 proceeds. Only
            // TOKEN_INCORRECT triggers a further action: a token refetch.
            RongManager.getInstance().setConnectionStatus(connectionStatus.getValue());
            switch (connectionStatus) {
                case TOKEN_INCORRECT: {
                    Logan.log("TOKEN_INCORRECT");
                    RongManager.getInstance().scheduleTokenRetry();
                    break;
                }
            }
        }
    }
}
