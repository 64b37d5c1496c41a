/*
 * Holds the CommonMatchVM it was built with and forwards it, plus every ErrorInfo it receives, to
 * the static CommonMatchVM.dispatchAsianError.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Lambda for {@code r -> CommonMatchVM.dispatchAsianError(this, r)}.
 */
public final class CommonMatchErrorRouter implements OnError {
    public final CommonMatchVM matchVM;

    public CommonMatchErrorRouter(CommonMatchVM matchVM) {
        this.matchVM = matchVM;
    }

    @Override
    public final void handleError(ErrorInfo r) {
        CommonMatchVM.dispatchAsianError(matchVM, r);
    }
}
