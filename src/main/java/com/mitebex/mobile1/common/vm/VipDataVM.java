/*
 * A ViewModel that fetches VIP data for a match through LiveHttpApi and publishes the outcome on
 * resultLiveData. A success or a failure each becomes a new LiveDataResult holding either the
 * response string or the error code and message.
 */
package com.mitebex.mobile1.common.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

public class VipDataVM extends BaseViewModel {
    /**
     * Each VM instance owns its own LiveHttpApi.
     */
    private LiveHttpApi httpApi = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<String>> resultLiveData = new MutableLiveData<>();

    public VipDataVM(@NonNull Application application) {
        super(application);
    }

    public void loadVipData(String matchId, String type, String jobNumber) {
        // The callback receives this VM as its scope.
        httpApi.requestVipData(matchId, type, jobNumber, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String response) {
                // A new result object per response gives observers a distinct value each time.
                // setValue must be called on the main thread.
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(response);
                resultLiveData.setValue(liveDataResult);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(errorCode, errorMessage);
                resultLiveData.setValue(liveDataResult);
            }
        });
    }
}
