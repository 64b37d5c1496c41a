/*
 * Keeps a CommonMatchVM reference and, when an error arrives, forwards it with the ErrorInfo to
 * the static CommonMatchVM.dispatchPointsError.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Lambda for {@code r -> CommonMatchVM.dispatchPointsError(this, r)}.
 */
public final class CommonMatchErrorRelay implements OnError {
    public final CommonMatchVM matchVM;

    public CommonMatchErrorRelay(CommonMatchVM matchVM) {
        this.matchVM = matchVM;
    }

    @Override
    public final void handleError(ErrorInfo r) {
        CommonMatchVM.dispatchPointsError(matchVM, r);
    }
}
