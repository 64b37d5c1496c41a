/*
 * Binds a CommonMatchVM at construction so that each ErrorInfo reaching handleError is passed,
 * with that view model, to CommonMatchVM.dispatchGameResultError.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Lambda for {@code r -> CommonMatchVM.dispatchGameResultError(this, r)}.
 */
public final class CommonMatchErrorReporter implements OnError {
    public final CommonMatchVM matchVM;

    public CommonMatchErrorReporter(CommonMatchVM matchVM) {
        this.matchVM = matchVM;
    }

    @Override
    public final void handleError(ErrorInfo r) {
        CommonMatchVM.dispatchGameResultError(matchVM, r);
    }
}
