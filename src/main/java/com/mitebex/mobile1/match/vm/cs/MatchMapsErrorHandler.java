/*
 * Error callback for loadMaps: each error goes to CsMatchDetailVM.forwardMapsError, which stores
 * its code and message on the held view model's maps.
 */
package com.mitebex.mobile1.match.vm.cs;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class MatchMapsErrorHandler implements OnError {

    public final CsMatchDetailVM matchVm;

    public MatchMapsErrorHandler(CsMatchDetailVM matchVm) {
        this.matchVm = matchVm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsMatchDetailVM.forwardMapsError(matchVm, errorInfo);
    }
}
