/*
 * Binds a MatchListVM to the OnError callback; handleError forwards each ErrorInfo with the stored
 * view model to the static MatchListVM.notifyFilterListFailed.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class MatchListErrorHandler implements OnError {
    public final MatchListVM viewModel;

    public MatchListErrorHandler(MatchListVM matchListVM) {
        viewModel = matchListVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchListVM.notifyFilterListFailed(viewModel, errorInfo);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
