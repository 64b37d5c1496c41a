/*
 * ViewModel for binding a phone number to a third-party login. sendAuthCode requests a
 * verification code, and bindPhone submits the mobile number, area code, code and third-party
 * login data. Each posts a LiveDataResult to a MutableLiveData that the screen observes. Failures
 * carry the server code, with a fallback message when the server sends none.
 */
package com.mitebex.mobile1.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.user.data.ThirdLoginData;
import com.mitebex.mobile1.user.data.UserHttpApi;

public class ThirdBindPhoneVM extends BaseViewModel {

    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * Updated with setValue, which LiveData allows only on the main thread, so this relies on
     * ApiCallback results being delivered there.
     */
    public MutableLiveData<LiveDataResult<UserInfo>> bindResult = new MutableLiveData<>();

    //发送验证码结果
    public MutableLiveData<LiveDataResult<Boolean>> authCodeResult = new MutableLiveData<>();


    public ThirdBindPhoneVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 第三方账号验证手机号并绑定
     * @param mobile 手机号
     * @param areaCode 地区码
     * @param vercode 验证码
     * @param thirdLoginData 第三方登录返回的参数
     */
    public void bindPhone(String mobile, String areaCode, String vercode, ThirdLoginData thirdLoginData) {

        onScopeStart(userHttpApi.bindThirdAccount(mobile, areaCode, vercode,thirdLoginData, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // A null user counts as a failure. It is routed to onFailed with code -1 and an
                // empty message, which then produces the bind-failed fallback text.
                if (data != null) {
                    LiveDataResult<UserInfo> liveData = new LiveDataResult<>();
                    liveData.setData(data);

                    bindResult.setValue(liveData);
                } else {
                    onFailed(-1,"");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<UserInfo> liveData = new LiveDataResult<>();
                liveData.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "绑定失败" : errorMsg);

                bindResult.setValue(liveData);

            }
        }));
    }

    /**
     * 发送验证码
     * @param mobile 手机号
     * @param areaCode 地区码
     */
    public void sendAuthCode(String mobile, String areaCode) {

        onScopeStart(userHttpApi.getAuthCode(mobile, areaCode, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String datas) {

                // The data is true on success and false on failure, so observers can branch on the
                // boolean and read the error only when it is false.
                LiveDataResult<Boolean> liveData = new LiveDataResult<>();
                liveData.setData(true);

                authCodeResult.setValue(liveData);

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

                LiveDataResult<Boolean> liveData = new LiveDataResult<>();
                liveData.setData(false);
                // An empty server message is replaced with a network-failure text, so the UI
                // always has something to show.
                liveData.setError(errorCode,TextUtils.isEmpty(errorMsg) ? "网络开了小差,连接失败~":errorMsg);

                authCodeResult.setValue(liveData);

            }
        }));
    }

}
