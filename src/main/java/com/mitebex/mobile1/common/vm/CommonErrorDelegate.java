/*
 * Holds no state; handleError only passes the ErrorInfo on to a static CommonVM handler, so any
 * two instances behave the same.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Lambda for {@link CommonVM#dispatchAppStartError(ErrorInfo)}.
 */
public final class CommonErrorDelegate implements OnError {
    public CommonErrorDelegate() {
    }

    /**
     * Every error goes to CommonVM.dispatchAppStartError.
     */
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CommonVM.dispatchAppStartError(errorInfo);
    }
}
