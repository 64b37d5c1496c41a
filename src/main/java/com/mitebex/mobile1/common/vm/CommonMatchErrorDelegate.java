/*
 * Binds one CommonMatchVM at construction, so the static CommonMatchVM.dispatchReadFlagError can
 * act on that specific view model each time an error arrives.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Lambda for {@code r -> CommonMatchVM.dispatchReadFlagError(this, r)}.
 */
public final class CommonMatchErrorDelegate implements OnError {
    public final CommonMatchVM matchVM;

    public CommonMatchErrorDelegate(CommonMatchVM matchVM) {
        this.matchVM = matchVM;
    }

    @Override
    public final void handleError(ErrorInfo r) {
        CommonMatchVM.dispatchReadFlagError(matchVM, r);
    }
}
