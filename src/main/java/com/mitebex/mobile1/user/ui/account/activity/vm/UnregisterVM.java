/*
 * Runs the account-deletion flow: request a verification code, submit the deletion with that code,
 * and log out. The code and deletion outcomes are wrapped in new LiveDataResult objects and set on
 * plain MutableLiveData fields. logout clears the local session itself and broadcasts a logout
 * event.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class UnregisterVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();

    public MutableLiveData<LiveDataResult<String>> authCodeResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> unregisterResult = new MutableLiveData<>();

    public UnregisterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取验证码
     */
    public void sendAuthCode(String loginPassword, String authCode){
        onScopeStart(api.getAuthCode(loginPassword, authCode, "6", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // A new result object is built for every response, so an earlier result that was
                // already delivered is never changed afterwards.
                LiveDataResult<String> result =  new LiveDataResult<>();
                result.setData(data);
                authCodeResult.setValue(result);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                LiveDataResult<String> result =  new LiveDataResult<>();
                // An empty or null server message falls back to R.string.l_4.
                result.setError(failCode, TextUtils.isEmpty(msg)?AppUtils.getString(R.string.l_4):msg);
                authCodeResult.setValue(result);
            }
        }));
    }

    /**
     * 退出登录
     */
    public void logout(){
        // The server logout callbacks do nothing, and the local cleanup below runs right after the
        // request is started without waiting for its outcome. The user is therefore logged out
        // locally whether or not the request succeeds.
        onScopeStart(api.appLoginOut(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {

            }

            @Override
            public void onFailed(int failCode, String msg) {

            }
        }));
        // Followed data is cleared only for a nonzero uid, with the id turned into its decimal
        // string. The uid is read before LoginManager.logout() runs.
        if (LoginManager.getUid2() != 0) {
            FollowedRepository.clearFollowed(LoginManager.getUid2() + "");
        }
        LoginManager.logout();
        // Listeners on the "KEY_LogoutEvent" channel of LiveEventBus receive a LogoutEvent only
        // after the local login state has been cleared.
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }

    /**
     * Submits the deletion with the entered code and the same "6" value that sendAuthCode uses; an
     * empty failure message falls back to R.string.q_dd rather than l_4.
     */
    public void unregister(String authCode){
        onScopeStart(api.unregister(authCode, "6", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result =  new LiveDataResult<>();
                result.setData(data);
                unregisterResult.setValue(result);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                LiveDataResult<String> result =  new LiveDataResult<>();
                result.setError(failCode, TextUtils.isEmpty(msg)? AppUtils.getString(R.string.q_dd):msg);
                unregisterResult.setValue(result);
            }
        }));
    }
}
