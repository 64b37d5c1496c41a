/*
 * A router-provided service that checks and ends the login. checkLogin asks the server for user
 * info and relays the outcome to the caller's callback. logout returns at once when no one is
 * logged in. Otherwise it clears the followed cache for a nonzero uid2, clears the login state,
 * and posts a logout event.
 */
package com.mitebex.mobile1.user.ui.login;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 服务端返回 9527/9528/9529 时由主界面取出（/USER/LoginHelper）：
 * 先向服务端核对登录状态，再按返回码退出登录。
 */
@Route(path = "/USER/LoginHelper")
public class LoginHelper implements IProvider {

    private final UserHttpApi userHttpApi = new UserHttpApi();

    @Override
    public void init(Context context) {
    }

    /**
     * 用当前凭据向服务端取用户信息：仍有效时 onSuccess(用户 id)，否则 onFailed(服务端返回码, 信息)
     */
    public void checkLogin(LifecycleCallback<String> callback) {
        userHttpApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The fetched user info is not used; the caller gets the id from the login manager
                // instead.
                callback.onSuccess(LoginManager.getUserIdOrDefault());
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * 服务端已判定登录失效：只清本地登录状态与关注缓存，并通知各处登录状态变更
     */
    public void logout() {
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        // The followed cache is cleared only when uid2 is nonzero.
        if (LoginManager.getUid2() != 0) {
            FollowedRepository.clearFollowed("" + LoginManager.getUid2());
        }
        LoginManager.logout();
        // The event is posted after the local logout, so observers see the login state already
        // cleared.
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }
}
