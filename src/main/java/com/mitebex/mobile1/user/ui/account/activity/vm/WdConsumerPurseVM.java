/*
 * Serves the consumer-purse withdrawal screen: loading purse data, submitting a withdrawal with
 * card details and an amount, and requesting a verification code. Each method starts one
 * UserHttpApi request through onScopeStart and reports into its own LiveDataWrap field. The calls
 * do not depend on each other, so the screen decides their order.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.PurseData;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.WdData;

public class WdConsumerPurseVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<Boolean> passwordSetResult = new LiveDataWrap<>();
    public LiveDataWrap<PurseData> purseResult = new LiveDataWrap<>();
    public LiveDataWrap<WdData> withdrawResult = new LiveDataWrap<>();
    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();

    public WdConsumerPurseVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载消费者钱包数据
     */
    public void loadConsumerPurse() {
        onScopeStart(api.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData data) {
                // The purse is passed on even when null, unlike SendPwVM.checkPayPassword, which
                // turns a null purse into an error.
                purseResult.setData(data);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                // An empty or null message falls back to R.string.l_4.
                purseResult.setError(failCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.l_4) : msg);
            }
        }));
    }

    /**
     * 提交提现请求
     */
    public void submitWithdraw(int type, String cardName, String cardNo, String bankName, String amount) {
        // type, the card fields and the amount are forwarded unchanged, and this method checks
        // none of them itself.
        onScopeStart(api.wdData(type, cardName, cardNo, bankName, amount, new ApiCallback<WdData>() {
            @Override
            public void onSuccess(WdData data) {
                if (data != null) {
                    withdrawResult.setData(data);
                } else {
                    // A null response is reported as an error with code -1 and the R.string.q_db
                    // message.
                    onFailed(-1, AppUtils.getString(R.string.q_db));
                }
            }

            @Override
            public void onFailed(int failCode, String msg) {
                withdrawResult.setError(failCode, msg);
            }
        }));
    }

    /**
     * 获取验证码
     */
    public void sendAuthCode(String loginPassword, String authCode) {
        // Uses the same "7" value as SendPwVM.sendAuthCode, and failure messages pass through
        // without a default.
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
