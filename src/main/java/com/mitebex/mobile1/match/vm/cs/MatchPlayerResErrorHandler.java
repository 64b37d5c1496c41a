/*
 * Error callback for loadPlayerRes: each error goes to CsMatchDetailVM.forwardPlayerResError,
 * which stores its code and message on playerRes of the held view model.
 */
package com.mitebex.mobile1.match.vm.cs;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class MatchPlayerResErrorHandler implements OnError {

    public final CsMatchDetailVM matchVm;

    public MatchPlayerResErrorHandler(CsMatchDetailVM matchVm) {
        this.matchVm = matchVm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsMatchDetailVM.forwardPlayerResError(matchVm, errorInfo);
    }
}
