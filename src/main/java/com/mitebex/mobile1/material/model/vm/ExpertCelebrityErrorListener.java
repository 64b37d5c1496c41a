/*
 * Bridges request-chain errors to ExpertCelebrityVM: accept hands each throwable, together with
 * this listener, to OnErrorDispatcher.dispatchError, and handleError is the OnError callback that
 * passes an ErrorInfo on to ExpertCelebrityVM.onLoadFailed for the held view model.
 */
package com.mitebex.mobile1.material.model.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

/**
 * Forwards request errors to the expert celebrity view model.
 */
public final class ExpertCelebrityErrorListener implements OnError {
    public final ExpertCelebrityVM viewModel;

    public ExpertCelebrityErrorListener(ExpertCelebrityVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ExpertCelebrityVM.onLoadFailed(this.viewModel, errorInfo);
    }
}
