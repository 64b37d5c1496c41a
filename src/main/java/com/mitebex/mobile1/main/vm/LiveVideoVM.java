/*
 * Holds a LiveHttpApi for live video details and a nested callback type for live-detail requests
 * that ignores both outcomes.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV3;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;

public class LiveVideoVM extends BaseViewModel {
    LiveHttpApi httpApi = new LiveHttpApi();

    public LiveVideoVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Built with a null scope; both overrides are empty, so a request using this callback has no
     * effect on any state here.
     */
    static class NoOpLiveDetailCallback extends ScopeCallback<LiveDetailEntityV3> {
        protected NoOpLiveDetailCallback() {
            super(null);
        }

        @Override
        public void onFailed(int code, String msg) {
        }

        @Override
        public void onSuccess(LiveDetailEntityV3 liveDetailEntityV3) {
        }
    }
}
