/*
 * Stores one CommonMatchVM and, on every error, calls the static CommonMatchVM.dispatchSizeError
 * with that view model and the received ErrorInfo.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Lambda for {@code r -> CommonMatchVM.dispatchSizeError(this, r)}.
 */
public final class CommonMatchErrorHandler implements OnError {
    public final CommonMatchVM matchVM;

    public CommonMatchErrorHandler(CommonMatchVM matchVM) {
        this.matchVM = matchVM;
    }

    @Override
    public final void handleError(ErrorInfo r) {
        CommonMatchVM.dispatchSizeError(matchVM, r);
    }
}
