/*
 * Fetches the videos linked to a room number and exposes them through a getter as a LiveDataWrap.
 * A failure forwards the server code and message unchanged, and a success passes the data through
 * as given.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.LiveAboutVideo;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

public class LiveAboutVideoVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();
    private LiveDataWrap<List<LiveAboutVideo>> videoLiveData = new LiveDataWrap<>();

    public LiveAboutVideoVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<LiveAboutVideo>> getVideoLiveData() {
        return videoLiveData;
    }

    public void loadAboutVideos(String roomNumber) {
        // The value returned by getAboutVideos is handed to onScopeStart, which ties this request
        // to the view model.
        onScopeStart(httpApi.getAboutVideos(roomNumber, new ScopeCallback<List<LiveAboutVideo>>(this) {
            @Override
            public void onFailed(int code, String error) {
                videoLiveData.setError(code, error);
            }

            @Override
            public void onSuccess(List<LiveAboutVideo> data) {
                videoLiveData.setData(data);
            }
        }));
    }
}
