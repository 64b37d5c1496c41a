/*
 * Creates its own LiveHttpApi but declares no requests or LiveData beyond what BaseViewModel
 * provides.
 */
package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;

public class LiveLuckyPkgVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();

    public LiveLuckyPkgVM(@NonNull Application application) {
        super(application);
    }
}
