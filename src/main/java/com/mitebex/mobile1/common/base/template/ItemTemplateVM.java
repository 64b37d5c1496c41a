/*
 * A view model that drives one request for the item template screen. loadData calls the subclass's
 * requestData with a callback. On success the callback wraps the bean in DataResultExt and sets it
 * on the live data; on failure it sets the error code and message. The returned Disposable is
 * passed to the base view model's onScopeStart.
 */
package com.mitebex.mobile1.common.base.template;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.DataResultExt;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import io.reactivex.disposables.Disposable;

public abstract class ItemTemplateVM<Bean extends TemplateBean> extends BaseViewModel {

    /**
     * There is one live-data instance per view model, so repeated loadData calls deliver to the
     * same observer.
     */
    private LiveDataWrap<DataResultExt<Bean>> liveData = new LiveDataWrap<>();

    public LiveDataWrap<DataResultExt<Bean>> getLiveData() {
        return liveData;
    }

    public ItemTemplateVM(@NonNull Application application) {
        super(application);
    }

    public abstract Disposable requestData(ApiCallback<Bean> apiCallback);

    public void loadData() {
        Disposable disposable = requestData(new ApiCallback<Bean>() {
            @Override
            public void onSuccess(Bean bean) {
                DataResultExt<Bean> data = new DataResultExt<>(bean);
                liveData.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                liveData.setError(errorCode, errorMsg);
            }
        });
        onScopeStart(disposable);
    }
}
