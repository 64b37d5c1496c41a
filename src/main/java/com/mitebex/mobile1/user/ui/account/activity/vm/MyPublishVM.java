/*
 * Fetches the personal info for a given user id and publishes either the data or the error through
 * personalInfo.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;

public class MyPublishVM extends BaseViewModel {

    private UserHttpApi httpApi = new UserHttpApi();

    public MyPublishVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<PersonalInfo> personalInfo = new LiveDataWrap<>();

    public void loadPersonalInfo(long userId) {
        // The id is sent as its decimal string, so 42 becomes "42"; errors pass through with the
        // server message unchanged.
        httpApi.getHomePagePersonalPersonInfo(String.valueOf(userId), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                personalInfo.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
                personalInfo.setError(code, message);
            }
        });
    }
}
