/*
 * Loads the activity banner list and publishes it through activeList. loadActiveList sends fixed
 * client and position parameters, and onScopeStart ties the request to this view model.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.user.data.UserHttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动中心VM
 */
public class ActiveCenterVM extends BaseViewModel {

    private UserHttpApi httpApi = new UserHttpApi();

    public LiveDataWrap<List<CommonBannerInfo>> activeList = new LiveDataWrap<>();

    public ActiveCenterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载活动列表
     */
    public void loadActiveList() {
        // Every parameter value is sent as a string, and position is a fixed value.
        Map<String, String> params = new HashMap<>();
        params.put("client", "APP/H5");
        params.put("position","16");

        onScopeStart(httpApi.getUserActiveList(params, new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                activeList.setError(code, msg);
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                // A null body becomes an empty list, so a success always gives observers a
                // non-null list; failures go to setError with the server's code and message.
                if (data != null) {
                    activeList.setData(data);
                } else {
                    activeList.setData(new ArrayList<>());
                }
            }
        }));

    }
}
