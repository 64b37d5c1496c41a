/*
 * Captures a CommonMatchVM when built and passes it, with each incoming ErrorInfo, to the static
 * CommonMatchVM.dispatchFollowError, tying the error to that instance.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Lambda for {@code r -> CommonMatchVM.dispatchFollowError(this, r)}.
 */
public final class CommonMatchErrorForwarder implements OnError {
    public final CommonMatchVM matchVM;

    public CommonMatchErrorForwarder(CommonMatchVM matchVM) {
        this.matchVM = matchVM;
    }

    @Override
    public final void handleError(ErrorInfo r) {
        CommonMatchVM.dispatchFollowError(matchVM, r);
    }
}
