/*
 * Gathers the checks a withdrawal screen needs: whether withdrawal accounts of type 1 and type 2
 * exist, whether the logged-in user holds a qualifying identity, and the consumer purse data. The
 * four requests are independent, each started through onScopeStart and writing only its own
 * LiveDataWrap field, so they can run in any order or together.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.PurseData;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.WdAccount;

import java.util.List;

public class WdVM extends BaseViewModel {
    private UserHttpApi api = new UserHttpApi();
    public LiveDataWrap<PurseData> purseResult = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> hasWdAccountType1 = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> hasWdAccountType2 = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> identityVerified = new LiveDataWrap<>();

    public WdVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 检查类型1的提现账号是否存在
     */
    public void checkWdAccountType1(){
        // A non-empty list gives true. A null or empty list gives false as data, not as an error,
        // so only a failed request reaches setError.
        onScopeStart(api.getWdAccountList(1, new ApiCallback<List<WdAccount>>() {
            @Override
            public void onSuccess(List<WdAccount> data) {
                boolean result = (data != null && !data.isEmpty());
                hasWdAccountType1.setData(result);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                hasWdAccountType1.setError(failCode, msg);
            }
        }));
    }

    /**
     * 检查类型2的提现账号是否存在
     */
    public void checkWdAccountType2(){
        // Same rule as the type 1 check, applied to the list requested with 2.
        onScopeStart(api.getWdAccountList(2, new ApiCallback<List<WdAccount>>() {
            @Override
            public void onSuccess(List<WdAccount> data) {
                boolean result = (data != null && !data.isEmpty());
                hasWdAccountType2.setData(result);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                hasWdAccountType2.setError(failCode, msg);
            }
        }));
    }

    /**
     * 检查用户是否具有预测作者、作者或主播身份
     */
    public void checkIdentity(){
        // The current uid from LoginManager is sent as its decimal string, so a uid of 0 is sent
        // as "0".
        onScopeStart(api.getHomePagePersonalPersonInfo(String.valueOf(LoginManager.getUid2()), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                // The user qualifies when getIsProphecyAuthor() returns exactly 1 or when
                // isAuthor() or isAnchor() is true. For example, a value of 2 with both flags
                // false does not qualify, and null data never does.
                boolean result = data != null && (data.getIsProphecyAuthor() == 1 || data.isAuthor() || data.isAnchor());
                if(result){
                    identityVerified.setData(true);
                }else{
                    // A profile that does not qualify is routed through onFailed, which publishes
                    // false.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int failCode, String msg) {
                // Request errors are folded into false with setData, so identityVerified never
                // carries an error, and observers cannot tell a failed request from a missing
                // identity.
                identityVerified.setData(false);
            }
        }));
    }
    /**
     * 加载消费者钱包数据
     */
    public void loadConsumerPurse() {
        onScopeStart(api.getConsumerPurseData(new ApiCallback<PurseData>() {
            @Override
            public void onSuccess(PurseData data) {
                purseResult.setData(data);
            }

            @Override
            public void onFailed(int failCode, String msg) {
                // An empty or null message falls back to R.string.l_4.
                purseResult.setError(failCode, TextUtils.isEmpty(msg)?AppUtils.getString(R.string.l_4): msg);
            }
        }));
    }
}
