/*
 * Binds one MatchDetailVM to OnError so each failure goes to MatchDetailVM.notifyError; the retry
 * variant sends failures to notifyRetryError instead.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class MatchDetailErrorHandler implements OnError {
    public final MatchDetailVM viewModel;

    public MatchDetailErrorHandler(MatchDetailVM vm) {
        this.viewModel = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchDetailVM.notifyError(this.viewModel, errorInfo);
    }
}
