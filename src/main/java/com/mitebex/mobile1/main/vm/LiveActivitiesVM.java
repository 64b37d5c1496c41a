/*
 * Each result reaches activitiesLiveData as a LiveDataResult holding either data or an error code
 * and message. A null list is published as an empty list, so observers see success. No request is
 * started here.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveActivities;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Only holds the activity list LiveData. ActivitiesCallback publishes results into it.
 */
public class LiveActivitiesVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LiveActivities>>> activitiesLiveData = new MutableLiveData<>();

    public LiveActivitiesVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Built with a null scope, and viewModel must be assigned before any result arrives because
     * both callbacks dereference it.
     */
    static class ActivitiesCallback extends ScopeCallback<List<LiveActivities>> {
        LiveActivitiesVM viewModel;

        @Override
        public void onSuccess(List<LiveActivities> activities) {
            // A null list becomes an empty list rather than an error, unlike the invite and gift
            // loaders.
            if (null != activities) {
                LiveDataResult<List<LiveActivities>> result = new LiveDataResult<>();
                result.setData(activities);
                viewModel.activitiesLiveData.setValue(result);
            } else {
                LiveDataResult<List<LiveActivities>> result = new LiveDataResult<>();
                result.setData(new ArrayList<>());
                viewModel.activitiesLiveData.setValue(result);
            }
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            LiveDataResult<List<LiveActivities>> result = new LiveDataResult<>();
            result.setError(code, errorMsg);
            viewModel.activitiesLiveData.setValue(result);
        }

        protected ActivitiesCallback() {
            super(null);
        }
    }
}
