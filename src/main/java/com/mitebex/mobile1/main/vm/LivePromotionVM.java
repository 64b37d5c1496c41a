/*
 * Fetches the register-money activities for a live room and publishes them as a LiveDataResult,
 * but only when AnchorConfig's option C is enabled. Success and failure both build a fresh result
 * object and set it as the LiveData value. A null body is turned into a failure.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.RegisterMoneyActivities;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.config.anchor.AnchorConfig;

public class LivePromotionVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    public LiveDataWrap<RegisterMoneyActivities> activitiesLiveData = new LiveDataWrap<>();

    public LivePromotionVM(@NonNull Application application) {
        super(application);
    }

    public void loadActivities(){
        // When option C is off, no request is made and activitiesLiveData is never set, so
        // observers receive nothing.
        if(!AnchorConfig.isAnchorOptionC()){
            return;
        }
        httpApi.getRegisterMoneyActivities(new ScopeCallback<RegisterMoneyActivities>(this) {
            @Override
            public void onFailed(int i, String s) {
                // A new LiveDataResult is set on every failure, carrying the server's code and
                // message unchanged.
                LiveDataResult<RegisterMoneyActivities> liveDataResult = new LiveDataResult<>();
                liveDataResult.setError(i, s);
                activitiesLiveData.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(RegisterMoneyActivities registerMoneyActivities) {
                if(registerMoneyActivities != null){
                    LiveDataResult<RegisterMoneyActivities> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(registerMoneyActivities);
                    activitiesLiveData.setValue(liveDataResult);
                }else{
                    // A null body is reported as a failure with code 0 and an empty message.
                    onFailed(0, "");
                }
            }
        });
    }
}
