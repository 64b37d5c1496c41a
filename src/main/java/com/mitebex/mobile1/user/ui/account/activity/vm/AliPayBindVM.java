/*
 * Binds a withdrawal account and requests a verification code, publishing each outcome to its own
 * MutableLiveData as a LiveDataResult. Both calls go through onScopeStart, and failures replace an
 * empty message with the l_4 string. The two calls share no state, so the screen decides their
 * order.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.WdAccountReqBody;

public class AliPayBindVM extends BaseViewModel {

    private final UserHttpApi httpApi = new UserHttpApi();

    /**
     * 绑定结果
     */
    public MutableLiveData<LiveDataResult<String>> bindResult = new MutableLiveData<>();

    /**
     * 验证码请求结果
     */
    public MutableLiveData<LiveDataResult<String>> authCodeResult = new MutableLiveData<>();

    public AliPayBindVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 绑定账户
     */
    public void bindAccount(WdAccountReqBody body) {
        onScopeStart(httpApi.postWdAccountBind(body, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                // bindResult gets the raw server string; a failure goes to the same field through
                // setError.
                bindResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<String> result = new LiveDataResult<>();
                // A null or empty message falls back to l_4, as in the other callbacks of this
                // class.
                result.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.l_4) : message);
                bindResult.setValue(result);
            }
        }));
    }

    /**
     * 获取验证码
     */
    public void requestAuthCode(String phone, String token) {
        // phone and token are passed on as given, with a fixed "7" as the third argument.
        onScopeStart(httpApi.getAuthCode(phone, token, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                authCodeResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.l_4) : message);
                // Code-request failures get the same l_4 fallback as binding failures, but land in
                // authCodeResult.
                authCodeResult.setValue(result);
            }
        }));
    }
}
