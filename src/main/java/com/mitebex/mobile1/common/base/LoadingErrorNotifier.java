/*
 * OnError that fixes three values at construction: a loading dialog, an error callback and a
 * LiveDataWrap. It hands them, with each ErrorInfo, to BaseViewModel.handleLoadingError. Raw
 * throwables enter through accept and go to OnErrorDispatcher with this object as the OnError
 * target.
 */
package com.mitebex.mobile1.common.base;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;
import com.mitebex.mobile1.common.dialog.LoadingNewDialog;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import kotlin.jvm.functions.Function1;

public final class LoadingErrorNotifier implements OnError {
    public final LoadingNewDialog loadingDialog;

    /**
     * Untyped Function1, so the compiler does not check what it is called with.
     */
    public final Function1 errorCallback;

    public final LiveDataWrap liveData;

    public LoadingErrorNotifier(LoadingNewDialog loadingDialog, Function1 errorCallback, LiveDataWrap liveData) {
        this.loadingDialog = loadingDialog;
        this.errorCallback = errorCallback;
        this.liveData = liveData;
    }

    @Override
    public final void handleError(ErrorInfo info) {
        // Same handling as LoadingErrorHandler, with the three captured values.
        BaseViewModel.handleLoadingError(this.loadingDialog, this.errorCallback, this.liveData, info);
    }

    // 交由 OnError 的默认实现处理
    @Override
    public void accept(Throwable e) throws Exception {
        OnErrorDispatcher.dispatchError(this, e);
    }

}
