/*
 * Loads the withdrawal accounts of one type and unbinds an account, and each action reports
 * through its own MutableLiveData holding a LiveDataResult. Both requests are registered with
 * onScopeStart. Both failure paths fall back to the l_4 string when the server sends no message.
 * Each callback builds a new result object, so observers get a fresh value for every response.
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
import com.mitebex.mobile1.user.data.WdAccount;
import com.mitebex.mobile1.user.data.WdAccountReqBody;

import java.util.List;

public class AliPayAccountListVM extends BaseViewModel {

    private final UserHttpApi httpApi = new UserHttpApi();

    /**
     * 提现账号列表数据加载结果
     */
    public MutableLiveData<LiveDataResult<List<WdAccount>>> accountsResult = new MutableLiveData<>();

    /**
     * 解除绑定结果
     */
    public MutableLiveData<LiveDataResult<String>> unbindResult = new MutableLiveData<>();

    public AliPayAccountListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载提现账户列表
     *
     * @param type 账户类型
     */
    public void loadWdAccounts(int type) {
        onScopeStart(httpApi.getWdAccountList(type, new ApiCallback<List<WdAccount>>() {
            @Override
            public void onSuccess(List<WdAccount> data) {
                LiveDataResult<List<WdAccount>> result = new LiveDataResult<>();
                result.setData(data);
                // LiveData.setValue has to run on the main thread; the list is passed on as
                // received, null included.
                accountsResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<WdAccount>> result = new LiveDataResult<>();
                // An empty or null message is replaced by the l_4 string, so observers always have
                // text to show.
                result.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.l_4) : message);
                accountsResult.setValue(result);
            }
        }));
    }

    /**
     * 解除绑定
     */
    public void unbindAccount(WdAccountReqBody body) {
        onScopeStart(httpApi.postWdAccountUnbind(body, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                // The server's string reply is passed on unchanged.
                unbindResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.l_4) : message);
                unbindResult.setValue(result);
            }
        }));
    }
}
