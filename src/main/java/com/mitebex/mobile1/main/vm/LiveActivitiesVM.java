package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.data.live.data.entity.LiveActivities;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

import java.util.List;

/**
 * Only holds the activity list LiveData. LiveActivitiesVM$1 publishes results into it.
 */
public class LiveActivitiesVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LiveActivities>>> activitiesLiveData = new MutableLiveData<>();

    public LiveActivitiesVM(@NonNull Application application) {
        super(application);
    }
}
