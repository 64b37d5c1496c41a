/*
 * Binds one MatchDetailVM to OnError so each failure goes to MatchDetailVM.notifyRetryError rather
 * than the notifyError path that MatchDetailErrorHandler uses.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class MatchDetailRetryErrorHandler implements OnError {
    public final MatchDetailVM viewModel;

    public MatchDetailRetryErrorHandler(MatchDetailVM vm) {
        this.viewModel = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchDetailVM.notifyRetryError(this.viewModel, errorInfo);
    }
}
