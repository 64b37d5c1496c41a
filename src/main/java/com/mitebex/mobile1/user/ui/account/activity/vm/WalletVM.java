/*
 * Feeds the wallet screens: the balance, the recharge switch, the wallet tabs, recharge requests,
 * and withdrawal info and submission. Each method starts one UserHttpApi request through
 * onScopeStart and reports into its own field, mostly as a LiveDataResult on MutableLiveData,
 * while walletTabs uses LiveDataWrap. loadPaySwitch also stores its answer through SpUtil under
 * "SP_ShowRecharge". requestWithdraw needs logged-in user info and does nothing without it.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.Amount;
import com.mitebex.mobile1.user.data.RechargeEntity;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.WalletTabList;
import com.mitebex.mobile1.user.data.WdInfoBean;

import java.util.ArrayList;
import java.util.List;

public class WalletVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public MutableLiveData<LiveDataResult<RechargeEntity>> rechargeResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Amount>> amountResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<Boolean>> showRechargeResult = new MutableLiveData<>();
    public LiveDataWrap<List<WalletTabList>> walletTabs = new LiveDataWrap<>();
    public MutableLiveData<LiveDataResult<WdInfoBean>> withdrawInfoResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> withdrawResult = new MutableLiveData<>();
  
    public WalletVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取当前余额
     */
    public void loadCurAmount() {
        // Only a non-null balance is published. A null body or a failure leaves amountResult
        // unchanged, so observers keep the last value they saw.
        onScopeStart(api.getCurAmount(new ApiCallback<Amount>() {
            @Override
            public void onSuccess(Amount data) {
                if (data != null) {
                    LiveDataResult<Amount> result = new LiveDataResult<>();
                    result.setData(data);
                    amountResult.setValue(result);
                }
            }

            @Override
            public void onFailed(int failCode, String msg) {

            }
        }));
    }

    /**
     * 获取充值开关信息
     */
    public void loadPaySwitch() {
        onScopeStart(api.getPaySwichInfo(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // postValue may be called from any thread, and LiveData delivers the value on the
                // main thread; several quick posts can collapse into the last one.
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                result.setData(data);
                // The flag is stored under "SP_ShowRecharge" before it is posted, so readers of
                // that preference and observers of showRechargeResult get the same answer.
                SpUtil.put("SP_ShowRecharge", data);
                showRechargeResult.postValue(result);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                // A failure is reported as a plain result of false and also stored as false, so
                // recharge counts as switched off whenever the switch cannot be read.
                LiveDataResult<Boolean> result = new LiveDataResult<>();
                result.setData(false);
                SpUtil.put("SP_ShowRecharge", false);
                showRechargeResult.postValue(result);
            }
        }));
    }

    /**
     * 获取钱包开关类型
     */
    public void loadWalletTabs() {
        onScopeStart(api.getWalletList(new ApiCallback<List<WalletTabList>>() {
            @Override
            public void onSuccess(List<WalletTabList> data) {
                // A null or empty list goes through onFailed with code -1 and the R.string.q_df
                // message.
                if (data != null && data.size() > 0) {
                    LiveDataResult<List<WalletTabList>> result = new LiveDataResult<>();
                    List<WalletTabList> dataList = new ArrayList<>();
                    for (WalletTabList item : data) {
                        // Keeps only tabs whose openClient string contains "1" anywhere; for
                        // example "1,2" and "21" pass while "2,3" does not. Each item's
                        // getOpenClient() must be non-null. If every tab is filtered out, a
                        // successful result with an empty list is still published.
                        if (item.getOpenClient().contains("1")) {
                            dataList.add(item);
                        }
                    }
                    // The success flag is set explicitly here, matching the explicit false set in
                    // onFailed.
                    result.setSuccessed(true);
                    result.setData(dataList);
                    walletTabs.setValue(result);
                } else {
                    onFailed(-1, AppUtils.getString(R.string.q_df));
                }
            }

            @Override
            public void onFailed(int failCode, String msg) {
                LiveDataResult<List<WalletTabList>> result = new LiveDataResult<>();
                result.setSuccessed(false);
                result.setError(failCode, msg);
                walletTabs.setValue(result);
            }
        }));
    }

    /**
     * 请求提现接口
     */
    public void requestWithdraw(String bAmount) {
        // Without logged-in user info, no request is made and withdrawResult is not updated.
        if (LoginManager.getUserInfo()== null) {
            return;
        }
        // getWd takes the callback first, then the amount and the nickname, which is read from
        // LoginManager at the moment of the call.
        onScopeStart(api.getWd(new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(data);
                withdrawResult.postValue(result);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setSuccessed(false);
                result.setError(failCode, msg);
                withdrawResult.setValue(result);
            }
        }, bAmount, LoginManager.getUserInfo().getNickName()));
    }

    /**
     * 充值请求
     */
    public void recharge (String userId, int type, String amount, String remarks) {
        onScopeStart(api.recharge(userId, type, amount, remarks, new ApiCallback<RechargeEntity>() {
            @Override
            public void onSuccess(RechargeEntity data) {
                if (data != null) {
                    // Only a retCode equal to "SUCCESS", case-sensitive, counts as success, and a
                    // null code simply fails the check. Any other code becomes an error with
                    // Integer.MIN_VALUE and the server's retMsg; for example "FAIL" gives code
                    // -2147483648.
                    if ("SUCCESS".equals(data.getRetCode())) {
                        LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                        // Every outcome, success or error, carries type as its tag, so observers
                        // can tell which type a result belongs to.
                        result.setTag(type);
                        result.setData(data);
                        rechargeResult.setValue(result);
                    } else {
                        LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                        result.setError(Integer.MIN_VALUE, data.getRetMsg());
                        result.setTag(type);
                        rechargeResult.setValue(result);
                    }
                } else {
                    LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                    // A null body becomes an error with code -1 and the R.string.q_dr message.
                    result.setError(-1, AppUtils.getString(R.string.q_dr));
                    result.setTag(type);
                    rechargeResult.setValue(result);
                }
            }

            @Override
            public void onFailed(int failCode, String msg) {
                LiveDataResult<RechargeEntity> result = new LiveDataResult<>();
                result.setError(failCode, msg);
                result.setTag(type);
                rechargeResult.setValue(result);
            }
        }));
    }

    /**
     * 提现信息
     */
    public void loadWdInfo () {
        onScopeStart(api.queryWdInfo(new ApiCallback<WdInfoBean>() {
            @Override
            public void onSuccess(WdInfoBean data) {
                // The info object is posted even when it is null.
                LiveDataResult<WdInfoBean> result = new LiveDataResult<>();
                result.setData(data);
                withdrawInfoResult.postValue(result);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                LiveDataResult<WdInfoBean> result = new LiveDataResult<>();
                result.setSuccessed(false);
                result.setError(failCode, msg);
                withdrawInfoResult.setValue(result);
            }
        }));
    }
}
