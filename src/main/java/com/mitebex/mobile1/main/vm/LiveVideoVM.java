package com.mitebex.mobile1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;

public class LiveVideoVM extends BaseViewModel {
    /**
     * Package-private, so code in this package can reach it directly.
     */
    LiveHttpApi httpApi = new LiveHttpApi();

    public LiveVideoVM(@NonNull Application application) {
        super(application);
    }

}
