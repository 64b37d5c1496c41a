/*
 * A started service that logs in to an IM client prepared elsewhere. login fetches a token from
 * ImHttpApi, calls the client's login and posts LOGIN_SUCCESS or LOGIN_FAIL on the login-complete
 * key. onCreate wires incoming chat messages to a LiveEventBus key and a relogin key back to
 * login, and onDestroy undoes both. Each onStartCommand triggers a fresh login.
 */
package com.mitebex.mobile.xmsport.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.common.callback.OnUICallback;
import com.mitebex.mobile1.common.im.ImHttpApi;
import com.mitebex.mobile1.common.im.ThirdImClient;
import com.mitebex.mobile1.common.im.iminterface.ILoginCallback;
import com.mitebex.mobile1.common.im.iminterface.IMMessageReceive;
import com.mitebex.mobile1.common.im.iminterface.IMUtils;
import com.mitebex.mobile1.common.manager.LoginManager;

/**
 * IM消息后台服务：向服务器取IM令牌并登录 InitDataManager 初始化的IM客户端，登录结果发到 KEY_IMLoginCompleteObserver
 * （聊天室收到成功后进房）；收到的聊天消息转发到 KEY_IMReceiveChatMessageObserver；聊天室要求重新登录时
 * （KEY_RONGYUN_RELOGIN）重新取令牌登录。
 */
public class IMMessageService extends Service {

    private final ImHttpApi imHttpApi = new ImHttpApi();

    /**
     * Held in a field so onDestroy can remove the same observer instance it registered.
     */
    private final Observer<UserInfo> reloginObserver = userInfo -> login();

    @Override
    public void onCreate() {
        super.onCreate();
        IMMessageReceive.getInstance().registerChatMessageListener(body ->
                LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(body));
        // observeForever has no lifecycle owner, so the observer stays registered until it is
        // removed in onDestroy.
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).observeForever(reloginObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        login();
        // START_STICKY lets the system recreate the service after it is killed, and the restart
        // runs login again.
        return START_STICKY;
    }

    private void login() {
        ThirdImClient client = IMUtils.getInstance().getClient();
        // Without a client, nothing is requested and no login result is posted.
        if (client == null) {
            return;
        }
        String userId = LoginManager.getUserIdOrDefault();
        int isLogin = LoginManager.isLoggedIn() ? 1 : 0;
        // A failure at either stage, fetching the token or logging in with it, posts LOGIN_FAIL.
        OnUICallback<String> tokenCallback = new OnUICallback<String>() {
            @Override
            public void onUISuccess(String token) {
                client.login(userId, token, new ILoginCallback() {
                    @Override
                    public void onSuccess(String uid, String token) {
                        postLoginComplete(ThirdImClient.LOGIN_SUCCESS);
                    }

                    @Override
                    public void onFail(int code) {
                        postLoginComplete(ThirdImClient.LOGIN_FAIL);
                    }
                });
            }

            @Override
            public void onUIFailed(int code, String msg) {
                postLoginComplete(ThirdImClient.LOGIN_FAIL);
            }
        };
        // The client type picks the token endpoint; any type other than JUGGLEIM uses
        // getRongToken.
        if (client.getType() == ThirdImClient.JUGGLEIM) {
            imHttpApi.getJuggleToken(userId, isLogin, tokenCallback);
        } else {
            imHttpApi.getRongToken(userId, isLogin, tokenCallback);
        }
    }

    private static void postLoginComplete(int status) {
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).post(status);
    }

    @Override
    public void onDestroy() {
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).removeObserver(reloginObserver);
        IMMessageReceive.getInstance().removeMessageListener();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
