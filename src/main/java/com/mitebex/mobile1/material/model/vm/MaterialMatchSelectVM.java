/*
 * Looks up a user's personal info and posts only its isProphecyAuthor value to materialUserData. A
 * failure or a null info posts -1 as data rather than an error, so observers tell that case apart
 * from a real flag only by the value -1.
 */
package com.mitebex.mobile1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.information.http.PersonalHttpApi;

public class MaterialMatchSelectVM extends BaseViewModel {
    private PersonalHttpApi httpApi = new PersonalHttpApi();

    public MutableLiveData<LiveDataResult<Integer>> materialUserData = new MutableLiveData<>();


    public MaterialMatchSelectVM(@NonNull Application application) {
        super(application);
    }

    public void getMaterialState(String userId) {
        onScopeStart(httpApi.getPersonalInfo(userId, new ApiCallback<PersonalInfo>() {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<Integer> result = new LiveDataResult<>();
                result.setData(-1);
                materialUserData.setValue(result);
            }

            @Override
            public void onSuccess(PersonalInfo info) {
                if (info != null) {
                    LiveDataResult<Integer> result = new LiveDataResult<>();
                    // The flag is passed on exactly as the server gave it, with no mapping.
                    result.setData(info.getIsProphecyAuthor());
                    materialUserData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }
}
