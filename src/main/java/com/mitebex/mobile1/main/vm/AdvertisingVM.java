/*
 * Fetches the advertising banner list over HTTP and publishes it through bannerListData, which
 * observers read for either the list or an error code and message.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告Banner
 */
public class AdvertisingVM extends BaseViewModel {

    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public LiveDataWrap<List<CommonBannerInfo>> bannerListData = new LiveDataWrap<>();

    public AdvertisingVM(@NonNull Application application) {
        super(application);
    }

    public void loadBanners() {
        // The request is handed to onScopeStart so it runs under this view model's scope; "4" is a
        // fixed argument sent with every call.
        onScopeStart(liveHttpApi.getBanners("4", new ScopeCallback<List<CommonBannerInfo>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // A null or empty server message is swapped for a fixed fallback text, so
                // observers always get something to show.
                bannerListData.setError(code, TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> data) {
                // An empty list is a success too: the room's lucky-box entry is appended to it.
                bannerListData.setData(data != null ? data : new ArrayList<>());
            }
        }));
    }
}
