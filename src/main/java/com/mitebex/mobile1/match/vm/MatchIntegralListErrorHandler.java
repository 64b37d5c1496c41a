/*
 * Binds a MatchIntegralVM to the OnError callback, so each ErrorInfo given to handleError reaches
 * the static MatchIntegralVM.onIntegralListError together with the view model stored at
 * construction.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class MatchIntegralListErrorHandler implements OnError {
    public final MatchIntegralVM viewModel;

    public MatchIntegralListErrorHandler(MatchIntegralVM matchIntegralVM) {
        viewModel = matchIntegralVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchIntegralVM.onIntegralListError(viewModel, errorInfo);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
