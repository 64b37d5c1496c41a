/*
 * Error callback for loadOutsDetail: each error reaching the subscriber goes to
 * CsMatchDetailVM.forwardOutsPlayersError, which records it on outsPlayers of the held view model.
 */
package com.mitebex.mobile1.match.vm.cs;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class MatchOutsPlayersErrorHandler implements OnError {

    public final CsMatchDetailVM matchVm;

    public MatchOutsPlayersErrorHandler(CsMatchDetailVM matchVm) {
        this.matchVm = matchVm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsMatchDetailVM.forwardOutsPlayersError(matchVm, errorInfo);
    }
}
