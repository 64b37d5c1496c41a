/*
 * Fetches the info tab configuration on each loadTabs call and exposes it through the tabs
 * wrapper, which receives either the tab entity or the error code and message.
 */
package com.mitebex.mobile1.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.ui.home.bean.TabEntity;

public class InfoTabVM extends BaseViewModel {
    private InfoHttpApi httpApi = new InfoHttpApi();
    public LiveDataWrap<TabEntity> tabs = new LiveDataWrap<>();

    public InfoTabVM(@NonNull Application application) {
        super(application);
    }

    public void loadTabs() {
        httpApi.loadTabs(new ScopeCallback<TabEntity>(this) {

            @Override
            public void onSuccess(TabEntity tabEntity) {
                tabs.setData(tabEntity);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The error code and message are passed through unchanged, with no fallback text,
                // unlike the comment loaders.
                tabs.setError(errorCode, errorMsg);
            }
        });
    }
}
