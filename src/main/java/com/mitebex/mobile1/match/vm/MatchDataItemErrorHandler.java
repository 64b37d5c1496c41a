/*
 * Binds a MatchDataVM to the OnError callback, forwarding each ErrorInfo given to handleError to
 * the static MatchDataVM.onDataItemError along with the stored view model.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class MatchDataItemErrorHandler implements OnError {
    public final MatchDataVM viewModel;

    public MatchDataItemErrorHandler(MatchDataVM matchDataVM) {
        viewModel = matchDataVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchDataVM.onDataItemError(viewModel, errorInfo);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
