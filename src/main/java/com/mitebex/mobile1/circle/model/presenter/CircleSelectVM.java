/*
 * Fetches the hot circle list through CircleApi and publishes the outcome on circleList. An
 * observer then receives either the list or an error code and message.
 */
package com.mitebex.mobile1.circle.model.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.circle.model.api.CircleApi;
import com.mitebex.mobile1.circle.model.entity.CircleHotItemBean;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.List;

public class CircleSelectVM extends BaseViewModel {

    private CircleApi api;

    public LiveDataWrap<List<CircleHotItemBean>> circleList;

    public CircleSelectVM(@NonNull Application application) {
        super(application);
        api = new CircleApi();
        circleList = new LiveDataWrap<>();
    }

    public void getCircleSelectList() {
        // Each call starts a new request; if calls overlap, both replies write to circleList and
        // the one that arrives last stays.
        api.getHotCircles(new ScopeCallback<List<CircleHotItemBean>>(this) {
            @Override
            public void onSuccess(List<CircleHotItemBean> result) {
                circleList.setData(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure only forwards the code and message to setError, and no retry happens
                // here.
                circleList.setError(errorCode, errorMsg);
            }
        });
    }

}
