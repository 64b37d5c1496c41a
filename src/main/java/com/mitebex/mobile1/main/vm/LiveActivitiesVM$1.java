package com.mitebex.mobile1.main.vm;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveActivities;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes activity results to viewModel, which must be assigned before any callback runs. A null
 * list becomes an empty success, unlike the invite and gift loaders.
 */
class LiveActivitiesVM$1 extends ScopeCallback<List<LiveActivities>> {
    LiveActivitiesVM viewModel;

    @Override
    public void onSuccess(List<LiveActivities> activities) {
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

    protected LiveActivitiesVM$1() {
        super(null);
    }
}
