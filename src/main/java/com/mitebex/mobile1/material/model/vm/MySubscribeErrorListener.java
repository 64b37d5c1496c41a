/*
 * Bridges request-chain errors to MySubscribeVM: accept hands each throwable, together with this
 * listener, to OnErrorDispatcher.dispatchError, and handleError is the OnError callback that
 * passes an ErrorInfo on to MySubscribeVM.handleLoadError for the held view model.
 */
package com.mitebex.mobile1.material.model.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

/**
 * Forwards request errors to the subscription view model.
 */
public final class MySubscribeErrorListener implements OnError {
    public final MySubscribeVM viewModel;

    public MySubscribeErrorListener(MySubscribeVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MySubscribeVM.handleLoadError(this.viewModel, errorInfo);
    }
}
