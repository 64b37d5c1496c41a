/*
 * Router-registered implementation of the user service interface that other modules call to open
 * the login screen, log out, and follow or unfollow from H5 pages. Both login starters do nothing
 * when the user is already logged in or the host is null, and retarget the caller's Intent, or a
 * new one, at UserLoginActivity. Logout requires setLifecycleOwner to have been called first,
 * because the server logout callback is bound to that owner.
 */
package com.mitebex.mobile1.user.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.routerApi.IUserProvider;
import com.mitebex.mobile1.user.data.DeviceEntity;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.List;

@Route(path = "/USER/info_http_api_provider")
public class UserProvider implements IUserProvider {

    private UserHttpApi userHttpApi = new UserHttpApi();

    private LifecycleOwner lifecycleOwner;

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void startLoginFromActivity(Activity activity, Intent intent, int requestCode) {
        if(LoginManager.isLoggedIn()) {
            return;
        }
        if(activity == null) {
            return;
        }
        if(intent == null) {
            intent = new Intent();
        }
        // setClass replaces any target already on the Intent but keeps its extras, so callers can
        // pass data through to the login screen.
        intent.setClass(activity, UserLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startLoginFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if(LoginManager.isLoggedIn()) {
            return;
        }
        if(fragment == null) {
            return;
        }
        if(intent == null) {
            intent = new Intent();
        }
        intent.setClass(fragment.getActivity(), UserLoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);

    }

    @Override
    public void logout() {
        if(!LoginManager.isLoggedIn()) {
            return;
        }
        // Without a lifecycle owner the whole logout is skipped, including the local state, not
        // just the server call.
        if(lifecycleOwner == null) {
            return;
        }
        // The server call is started without waiting. Local followed data and login state are
        // cleared right after, whatever its result.
        userHttpApi.appLoginOut(new LifecycleCallback<UserInfo>(lifecycleOwner) {
            @Override
            public void onSuccess(UserInfo data) {

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
        // The followed cache is cleared for the uid read before LoginManager.logout runs. A uid of
        // 0 skips the clearing.
        if(LoginManager.getUid2() != 0) {
            FollowedRepository.clearFollowed(""+LoginManager.getUid2());
        }
        LoginManager.logout();


        // 发送登录状态变更event
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());

    }

    @Override
    public void sendDeviceReport(List<HashMap<String, Object>> list) {
        // Converts the list with DeviceEntity.toEntity and writes the result to the log under the
        // tag "dev".
        Log.e("dev","sendDeviceReport:"+DeviceEntity.toEntity(list).toString());
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void follow4H5(String followId, LifecycleCallback<String> callback) {
        // Delegates straight to the HTTP layer with the caller's callback. No login check is made
        // here, unlike the login starters.
        userHttpApi.follow4H5(followId,callback);
    }

    @Override
    public void unFollow4H5(String followId, LifecycleCallback<String> callback) {
        userHttpApi.unFollow4H5(followId,callback);
    }
}
