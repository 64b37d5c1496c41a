/*
 * Exposes four user-account network calls to the UI as observable results: fetching the current
 * user's profile, requesting a verification code, obtaining a registration token and completing
 * registration. Each public method starts a UserHttpApi request and hands the returned request to
 * onScopeStart. Each callback writes into that method's own LiveDataWrap, calling setData on
 * success and setError with the code and message on failure. Observers therefore see each call's
 * outcome only on the matching field, and the methods impose no call order on one another.
 */
package com.mitebex.mobile1.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.UserTk;

public class UserRegisterPresenter extends BaseViewModel {

    /**
     * One API client per presenter, shared by all four request methods.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();

    /**
     * Receives the string the server returns after a verification code request.
     */
    public LiveDataWrap<String> authCodeData = new LiveDataWrap<>();
    public LiveDataWrap<UserTk> tkData = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> registerDoneData = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> userInfoData = new LiveDataWrap<>();

    public UserRegisterPresenter(@NonNull Application application) {
        super(application);
    }

    public void loadUserInfo() {
        onScopeStart(userHttpApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                userInfoData.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                userInfoData.setError(code, error);
            }
        }));
    }

    public void requestRegisterTk(String phone, String authCode, String channelId) {
        onScopeStart(userHttpApi.appRegisterTk(phone, authCode, channelId, new ApiCallback<UserTk>() {
            @Override
            public void onSuccess(UserTk data) {
                tkData.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                tkData.setError(code, error);
            }
        }));
    }

    public void requestRegisterDone(String phone, String userName, String pw, String iv) {
        onScopeStart(userHttpApi.appRegistDone(phone, userName, pw, iv, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                registerDoneData.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                registerDoneData.setError(code, error);
            }
        }));
    }

    public void sendAuthCode(String mobile, String code) {
        // Inside onFailed below, code is the callback's integer error code, which shadows this
        // method's code parameter.
        onScopeStart(userHttpApi.getAuthCode(mobile, code, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                authCodeData.setData(data);
            }

            @Override
            public void onFailed(int code, String error) {
                authCodeData.setError(code, error);
            }
        }));
    }

}
