/*
 * Error callback for loadLogs: each error goes to CsMatchDetailVM.forwardLogsError, which stores
 * its code and message on the held view model's logs.
 */
package com.mitebex.mobile1.match.vm.cs;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class MatchLogsErrorHandler implements OnError {

    public final CsMatchDetailVM matchVm;

    public MatchLogsErrorHandler(CsMatchDetailVM matchVm) {
        this.matchVm = matchVm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsMatchDetailVM.forwardLogsError(matchVm, errorInfo);
    }
}
