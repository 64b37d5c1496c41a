/*
 * Loads the invite activities for the banner link and publishes them, or an error, to
 * inviteLiveData. A null or empty list is published as failure code -1 with an empty message.
 * submitInvite sends an invite and reports only to the caller's callback.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;

import java.util.List;

public class LiveActivitiesInviteVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    public MutableLiveData<LiveDataResult<List<LiveActivitiesInvite>>> inviteLiveData = new MutableLiveData<>();
    private CommonBannerInfo bannerInfo = new CommonBannerInfo();

    public LiveActivitiesInviteVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the held instance itself, so changing it changes the link used by the next
     * loadInvites.
     */
    public CommonBannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public void loadInvites() {
        // Reads the link at call time, so setBannerInfo must come first.
        onScopeStart(api.getInviteActivities(bannerInfo.getLink(), new ScopeCallback<List<LiveActivitiesInvite>>(this) {
            @Override
            public void onSuccess(List<LiveActivitiesInvite> list) {
                if (null == list || list.isEmpty()) {
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<List<LiveActivitiesInvite>> result = new LiveDataResult<>();
                result.setData(list);
                inviteLiveData.setValue(result);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<List<LiveActivitiesInvite>> result = new LiveDataResult<>();
                result.setError(code, errorMsg);
                inviteLiveData.setValue(result);
            }
        }));
    }

    public void submitInvite(String frId, String toId, LifecycleCallback<String> callback) {
        // Nothing is published to inviteLiveData; the result goes only to the given callback.
        onScopeStart(api.submitInvite(frId, toId, callback));
    }

    public void setBannerInfo(CommonBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }
}
