/*
 * Issues the login screen's requests and publishes each outcome on its own LiveDataWrap for the
 * screen to observe. Code and password logins attach a tag map of their inputs to both success and
 * error, so the observer can resend the same request, for example with force set to true.
 * Third-party login splits on platform: PLATFORM_HUAWEI logs in directly, and any other platform
 * first exchanges the authorization for ThirdLoginData, which loginByThirdData then uses.
 * loadUserData stores the full profile in LoginManager and posts KEY_UserLoginSuccess on
 * LiveEventBus. Every network request is registered through onScopeStart.
 */
package com.mitebex.mobile1.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.thirdparty.thirdAuth.AuthInfo;
import com.mitebex.mobile1.information.data.LoginParams;
import com.mitebex.mobile1.user.data.ThirdLoginData;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;

/**
 * 登录页的请求：发短信验证码、验证码登录、密码登录、三方授权与三方登录、华为登录，
 * 以及登录后的用户资料与渠道上报。每种结果各有一个 LiveDataWrap；
 * 验证码 / 密码登录的结果带上请求参数（tag，键见 KEY_*），出错重试时页面据此重发。
 * force 为 true 表示在账号已在别处登录时仍继续登录（页面弹框确认后的重试）。
 */
public class UserLoginPresenter extends BaseViewModel {

    /**
     * Instance fields, not static, so the screen reads them through the presenter instance when
     * unpacking a result's tag.
     */
    public final String KEY_PHONE_NUM = "phoneNum";
    public final String KEY_USERNAME = "username";
    public final String KEY_PASSWORD = "password";
    public final String KEY_AREA_NO = "areaNo";
    public final String KEY_LOGIN_PARAMS = "loginParams";

    /**
     * Each path is appended to BaseHttpApi.getBaseUrl(), which is read again on every request, so
     * a changed base URL applies to later calls.
     */
    private static final String CODE_LOGIN_URL = StringChartEncrypt.url_qiu + "-passport/app/login/code";
    private static final String PASSWORD_LOGIN_URL = StringChartEncrypt.url_qiu + "-passport/app/login/password";
    private static final String THIRD_AUTH_URL = StringChartEncrypt.url_qiu + "-passport/app/login/third/auth";
    private static final String THIRD_LOGIN_URL = StringChartEncrypt.url_qiu + "-passport/app/login/third";
    private static final String HUAWEI_LOGIN_URL = StringChartEncrypt.url_qiu + "-passport/app/login/huawei";
    private static final String REPORT_CHANNEL_URL = StringChartEncrypt.url_qiu + "-usercenter/app/user/reportChannel";

    /** 华为账号登录的平台编号（AuthFactory 中 9 为华为） */
    private static final int PLATFORM_HUAWEI = 9;

    private final UserHttpApi userHttpApi = new UserHttpApi();

    /**
     * Each wrapper is written by one method here, with setData for success and setError for
     * failure on the same stream.
     */
    public LiveDataWrap<String> sendCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> codeLoginResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> passwordLoginResult = new LiveDataWrap<>();
    public LiveDataWrap<ThirdLoginData> thirdAuthResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> thirdLoginResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> huaweiLoginResult = new LiveDataWrap<>();

    public UserLoginPresenter(@NonNull Application application) {
        super(application);
    }

    /** 给手机号发登录验证码（与注册页相同的短信接口，类型 "1"） */
    public void sendAuthCode(String phoneNum, String areaCode) {
        // Calls the shared SMS endpoint with type "1" and forwards its message or error code and
        // message to sendCodeResult.
        onScopeStart(userHttpApi.getAuthCode(phoneNum, areaCode, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                sendCodeResult.setData(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                sendCodeResult.setError(code, msg);
            }
        }));
    }

    /** 验证码登录（新用户即注册）；inviteCode 为邀请码，可空 */
    public void loginByAuthCode(String phoneNum, String authCode, String areaCode, LoginParams loginParams,
                                boolean force, String inviteCode) {
        // The tag is built before the request so the same map accompanies success or error; the
        // auth code is stored under KEY_PASSWORD, and loginParams may be null.
        Map<String, Object> tag = new HashMap<>();
        tag.put(KEY_PHONE_NUM, phoneNum);
        tag.put(KEY_PASSWORD, authCode);
        tag.put(KEY_AREA_NO, areaCode);
        tag.put(KEY_LOGIN_PARAMS, loginParams);
        // deviceId is read at call time and sent with the code, area code, force flag and invite
        // code.
        RxHttp http = RxHttp.postForm(BaseHttpApi.getBaseUrl() + CODE_LOGIN_URL)
                .add("mobile", phoneNum)
                .add("authCode", authCode)
                .add("areaCode", areaCode)
                .add("force", force)
                .add("inviteCode", inviteCode)
                .add("deviceId", AppUtils.getDeviceId());
        // channelType and anchorId are sent only when loginParams is present; otherwise the form
        // omits them.
        if (loginParams != null) {
            http.add("channelType", loginParams.getChannelType()).add("anchorId", loginParams.getAnchorId());
        }
        // The request runs on the io scheduler and results come back on the main thread, so
        // observers may update views directly; the cast makes the error lambda an OnError that
        // receives the parsed code and message.
        onScopeStart(getRxHttp(http)
                .asResponse(UserInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> codeLoginResult.setDataWithTag(user, tag),
                        (OnError) info -> codeLoginResult.setErrorWithTag(info.getErrorCode(), info.getErrorMsg(), tag)));
    }

    /** 账号密码登录 */
    public void loginByPassword(String username, String password, String areaCode, boolean force) {
        // The tag holds KEY_USERNAME, KEY_PASSWORD and KEY_AREA_NO but no KEY_PHONE_NUM or
        // KEY_LOGIN_PARAMS, so observers must read the keys that match the login kind.
        Map<String, Object> tag = new HashMap<>();
        tag.put(KEY_USERNAME, username);
        tag.put(KEY_PASSWORD, password);
        tag.put(KEY_AREA_NO, areaCode);
        onScopeStart(getRxHttp(RxHttp.postForm(BaseHttpApi.getBaseUrl() + PASSWORD_LOGIN_URL)
                .add("username", username)
                .add("password", password)
                .add("areaCode", areaCode)
                .add("force", force)
                .add("deviceId", AppUtils.getDeviceId()))
                .asResponse(UserInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> passwordLoginResult.setDataWithTag(user, tag),
                        (OnError) info -> passwordLoginResult.setErrorWithTag(info.getErrorCode(), info.getErrorMsg(), tag)));
    }

    /**
     * 三方授权完成后：华为账号直接登录（huaweiLoginResult）；其他平台先用授权换取三方账号信息
     * （thirdAuthResult，含是否已绑定手机号）
     */
    public void thirdLogin(AuthInfo info, int platform) {
        // Platform 9 takes the direct-login branch, and the return keeps it out of the generic
        // authorization exchange below.
        if (platform == PLATFORM_HUAWEI) {
            // Sends the four authorization values plus deviceId and gets a UserInfo back, with no
            // ThirdLoginData step.
            onScopeStart(getRxHttp(RxHttp.postForm(BaseHttpApi.getBaseUrl() + HUAWEI_LOGIN_URL)
                    .add("authCode", info.getAuthCode())
                    .add("accessToken", info.getAccessToken())
                    .add("openId", info.getOpenId())
                    .add("unionId", info.getUnionId())
                    .add("deviceId", AppUtils.getDeviceId()))
                    .asResponse(UserInfo.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> huaweiLoginResult.setData(user),
                            (OnError) error -> huaweiLoginResult.setError(error.getErrorCode(), error.getErrorMsg())));
            return;
        }
        // The platform number is sent as "type" with no deviceId; the resulting ThirdLoginData
        // goes to thirdAuthResult, and the screen decides whether to call loginByThirdData.
        onScopeStart(getRxHttp(RxHttp.postForm(BaseHttpApi.getBaseUrl() + THIRD_AUTH_URL)
                .add("type", platform)
                .add("authCode", info.getAuthCode())
                .add("accessToken", info.getAccessToken())
                .add("openId", info.getOpenId())
                .add("unionId", info.getUnionId()))
                .asResponse(ThirdLoginData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> thirdAuthResult.setData(data),
                        (OnError) error -> thirdAuthResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }

    /** 已绑定手机号的三方账号：用换得的三方账号信息登录 */
    public void loginByThirdData(ThirdLoginData data) {
        // The ThirdLoginData is serialized with Gson and its fields are merged into the JSON body,
        // so its field names become the request keys, and deviceId is added after them.
        onScopeStart(getRxHttp(RxHttp.postJson(BaseHttpApi.getBaseUrl() + THIRD_LOGIN_URL)
                .addAll(new Gson().toJson(data))
                .add("deviceId", AppUtils.getDeviceId()))
                .asResponse(UserInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> thirdLoginResult.setData(user),
                        (OnError) error -> thirdLoginResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }

    /** 用户信息已保存：登录流程结束（清除“登录中”标记） */
    public void afterLogin() {
        // Only clears LoginManager's login flag; no request is made.
        LoginManager.setLoginFlag(false);
    }

    /**
     * 取完整的用户资料并保存，然后发出登录成功事件（登录页收到后关闭）
     */
    public void loadUserData() {
        onScopeStart(userHttpApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The profile is saved before the events are posted, so subscribers that read
                // LoginManager see the new data.
                LoginManager.setUserInfo(userInfo);
                LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                // The avatar URL is also posted on its own event so avatar views can refresh.
                LiveEventBus.get("KEY_UserUpdateAvatar").post(userInfo.getImg());
            }

            @Override
            public void onFailed(int code, String msg) {
                // 资料取不到时仍以登录返回的用户信息结束登录
                UserInfo userInfo = LoginManager.getUserInfo();
                // If no user info is stored either, no success event is posted and the login
                // screen receives no close signal.
                if (userInfo != null) {
                    LiveEventBus.get("KEY_UserLoginSuccess").post(userInfo);
                }
            }
        }));
    }

    /** 新注册用户：上报安装来源的渠道号 */
    public void reportChannel(String channelNum, String uid) {
        // Both the result and any error are ignored, and there is no observeOn, so nothing here
        // reaches the UI thread.
        onScopeStart(getRxHttp(RxHttp.postForm(BaseHttpApi.getBaseUrl() + REPORT_CHANNEL_URL)
                .add("channelNum", channelNum)
                .add("uid", uid))
                .asResponse(String.class)
                .subscribeOn(Schedulers.io())
                .subscribe(msg -> {
                }, (OnError) error -> {
                }));
    }
}
