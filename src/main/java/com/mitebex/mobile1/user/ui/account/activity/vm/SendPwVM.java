/*
 * Drives the pay-password screen: checking whether a pay password exists, setting one, requesting
 * a verification code and loading the online support link. Each method hands one UserHttpApi
 * request to onScopeStart and reports through its own LiveDataWrap field. Observers therefore
 * watch four independent results, and no method needs another to have run first.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.mission.LineServiceData;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.PurseData;
import com.mitebex.mobile1.user.data.UserHttpApi;

public class SendPwVM extends BaseViewModel {
    public LiveDataWrap<Boolean> payPasswordResult = new LiveDataWrap<>();
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<Boolean> passwordStatus = new LiveDataWrap<>();
    public LiveDataWrap<LineServiceData> serviceLine = new LiveDataWrap<>();
    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();
    public SendPwVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取消费者支付密码状态
     */
    public void checkPayPassword() {
        onScopeStart(api.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData data) {
                if (data != null) {
                    // The status is true only when the purse carries a non-empty password, so a
                    // null or "" password gives false.
                    passwordStatus.setData(!TextUtils.isEmpty(data.getPassword()));
                } else {
                    // A null purse goes through onFailed with code -1, so observers see it on the
                    // same error path, with the R.string.l_4 message.
                    onFailed(-1, AppUtils.getString(R.string.l_4));
                }
            }

            @Override
            public void onFailed(int failCode, String msg) {
                // A null or empty server message is replaced by R.string.l_4, so the error always
                // carries text.
                passwordStatus.setError(failCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.l_4) : msg);
            }
        }));
    }

    /**
     * 获取在线客服链接
     */
    public void loadServiceLine() {
        onScopeStart(api.getEchatUrl(new ApiCallback<LineServiceData>() {
            @Override
            public void onSuccess(LineServiceData data) {
                if (data != null) {
                    serviceLine.setData(data);
                } else {
                    // Passing "" makes onFailed substitute the R.string.l_4 text, so a null link
                    // is reported like any other failure.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int failCode, String msg) {
                serviceLine.setError(failCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.l_4) : msg);
            }
        }));
    }

    /**
     * 设置支付密码
     */
    public void setPayPassword(String passwords, String surePasswords) {
        // Both entries are sent as given, and this method does not compare them itself.
        onScopeStart(api.setPayPassword(passwords, surePasswords, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
               // The returned string is dropped, and success is reported only as true.
               payPasswordResult.setData(true);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                payPasswordResult.setError(failCode, msg);
            }
        }));

    }

    /**
     * 获取验证码
     */
    public void sendAuthCode(String loginPassword, String authCode) {
        // Passes the literal "7", as WdConsumerPurseVM does, where UnregisterVM passes "6". The
        // returned string is published as is, and failure messages are not defaulted, unlike
        // checkPayPassword.
        onScopeStart(api.getAuthCode(loginPassword, authCode, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                authCodeResult.setData(data);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                authCodeResult.setError(failCode, msg);
            }
        }));
    }
}
