/*
 * Supplies the account record to the template base through requestData, and separately loads the
 * alreadyMoney value as display text. Both paths call the same getAccount endpoint. requestData
 * returns its Disposable for the base to manage, while loadAlreadyMoney registers its own through
 * onScopeStart.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.common.base.template.ItemTemplateVM;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.user.data.InviteBean;
import com.mitebex.mobile1.user.data.UserHttpApi;

import io.reactivex.disposables.Disposable;

/**
 * 继承自ItemTemplateVM，通过 requestData 请求账户数据。
 */
public class InviteVM extends ItemTemplateVM<InviteBean> {

    private UserHttpApi httpApi = new UserHttpApi();

    public MutableLiveData<LiveDataResult<String>> alreadyMoneyResult = new MutableLiveData<>();

    public InviteVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public Disposable requestData(ApiCallback<InviteBean> callback) {
        return httpApi.getAccount(callback);
    }

    /**
     * Failures are ignored, so alreadyMoneyResult keeps its last value.
     */
    public void loadAlreadyMoney(){
        onScopeStart(httpApi.getAccount(new ApiCallback<InviteBean>() {

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onSuccess(InviteBean data) {
                if (data!=null){
                    try{
                        LiveDataResult<String> result = new LiveDataResult<>();
                        // Integer division by 100 turns 12345 into the text "123"; an exception
                        // while building the result is printed and nothing is posted.
                        result.setData("" + (data.getAlreadyMoney() / 100));
                        alreadyMoneyResult.setValue(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

}
