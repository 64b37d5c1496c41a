/*
 * Fetches the anchor application result for the result screen and publishes it through the result
 * LiveDataWrap: success as data, failure as an error code and message.
 */
package com.mitebex.mobile1.main.anchor.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

/**
 * 认证结果界面的VM
 */
public class AnchorApplyResultVM extends BaseViewModel {
    /**获取到的认证结果数据，可订阅 */
    public LiveDataWrap<String> result = new LiveDataWrap<String>();
    public AnchorApplyResultVM(@NonNull final Application application) {
        super(application);
    }
    /**
     * 请求接口获取认证结果
     */
    public void requestResult(){
        // Each call makes its own LiveHttpApi; the request handle goes to onScopeStart, and the
        // ScopeCallback is bound to this view model.
        LiveHttpApi liveHttpApi=new LiveHttpApi();
        onScopeStart(liveHttpApi.getAnchorApplyResult(
                new ScopeCallback<String>(this) {
                    @Override
                    public void onSuccess(String reason) {
                        // The response body is published unchanged.
                        result.setData(reason);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        result.setError(code,msg);
                    }
                }
        ));
    }
}
