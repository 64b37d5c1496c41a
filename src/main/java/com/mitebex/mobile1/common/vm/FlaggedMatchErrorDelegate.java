/*
 * Captures a CommonMatchVM and a boolean when built; every handleError call passes both, plus the
 * ErrorInfo, to CommonMatchVM.dispatchMatchInfoError, so the flag chosen at creation travels with
 * each error.
 */
package com.mitebex.mobile1.common.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Lambda for {@code r -> CommonMatchVM.dispatchMatchInfoError(this, flag, r)}.
 */
public final class FlaggedMatchErrorDelegate implements OnError {
    public final CommonMatchVM matchVM;
    public final boolean flag;

    public FlaggedMatchErrorDelegate(CommonMatchVM matchVM, boolean flag) {
        this.matchVM = matchVM;
        this.flag = flag;
    }

    @Override
    public final void handleError(ErrorInfo r) {
        CommonMatchVM.dispatchMatchInfoError(matchVM, flag, r);
    }
}
