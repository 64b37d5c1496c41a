/*
 * Binds a MatchListVM and a boolean to the OnError callback; each ErrorInfo given to handleError
 * goes to the static MatchListVM.notifyMatchListError with both captured values.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class MatchListRefreshErrorHandler implements OnError {
    public final MatchListVM viewModel;
    /**
     * Set once in the constructor and forwarded unchanged with each error, so a new handler is
     * needed to report a different value.
     */
    public final boolean flag;

    public MatchListRefreshErrorHandler(MatchListVM matchListVM, boolean flag) {
        viewModel = matchListVM;
        this.flag = flag;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchListVM.notifyMatchListError(viewModel, flag, errorInfo);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
