/*
 * Fetches the audience list for a room number and record id into audienceLiveData. The request's
 * return value goes to onScopeStart, and code, message and data are all forwarded unchanged.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.Audience;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

public class LiveAudienceVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    public LiveDataWrap<List<Audience>> audienceLiveData = new LiveDataWrap<>();

    public LiveAudienceVM(@NonNull Application application) {
        super(application);
    }

    public void loadAudience(String roomNumber, String recordId) {
        onScopeStart(httpApi.getAudienceList(roomNumber, recordId, new ScopeCallback<List<Audience>>(this) {
            @Override
            public void onFailed(int code, String error) {
                audienceLiveData.setError(code, error);
            }

            @Override
            public void onSuccess(List<Audience> data) {
                audienceLiveData.setData(data);
            }
        }));
    }
}
