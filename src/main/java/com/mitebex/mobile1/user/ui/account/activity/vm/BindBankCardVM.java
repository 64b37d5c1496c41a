/*
 * Supports a bank card binding screen: it loads the selectable banks, sends a verification code
 * and submits the bind. Results flow through fields of two kinds: bankCards and authCodeResult use
 * LiveDataWrap's setData and setError, while bindResult is a MutableLiveData of LiveDataResult.
 * Only the bank list and bind paths fill in a default message for an empty error.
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
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.WdAccountReqBody;

import java.util.List;

public class BindBankCardVM extends BaseViewModel {

    private UserHttpApi httpApi = new UserHttpApi();

    public LiveDataWrap<List<String>> bankCards = new LiveDataWrap<>();


    /**
     * 绑定结果
     */
    public MutableLiveData<LiveDataResult<String>> bindResult = new MutableLiveData<>();

    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();

    public BindBankCardVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取验证码
     *
     */
    public void sendAuthCode(String phoneCode, String email) {
        // phoneCode and email fill the same two arguments that AliPayBindVM passes as phone and
        // token, with the same fixed "7".
        onScopeStart(httpApi.getAuthCode(phoneCode, email, "7", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                authCodeResult.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // Unlike the other failure paths here, the message goes to authCodeResult
                // unchanged, even when it is empty.
                authCodeResult.setError(code, message);
            }
        }));
    }

    /**
     * 绑定银行卡
     * @param body 请求体
     */
    public void bindBankCard(WdAccountReqBody body) {
        onScopeStart(httpApi.postWdAccountBind(body, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                // Each bind reply is wrapped in a new LiveDataResult before it is posted.
                bindResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.l_4) : message);
                bindResult.setValue(result);
            }
        }));
    }

    /**
     * 加载银行卡列表，列表为空时按失败处理
     */
    public void loadBankCards(int type) {
        onScopeStart(httpApi.getRankCardList(type, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // An empty list is routed into onFailed with code -1 and the q_db string, so
                // observers receive it as an error instead of data.
                if (!data.isEmpty()){
                    bankCards.setData(data);
                } else {
                    onFailed(-1, AppUtils.getString(R.string.q_db));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Empty messages fall back to l_4 before reaching bankCards.
                bankCards.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.l_4) : message);
            }
        }));
    }
}
