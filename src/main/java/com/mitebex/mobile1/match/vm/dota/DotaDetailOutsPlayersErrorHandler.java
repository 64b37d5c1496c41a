/*
 * Passes each ErrorInfo from the request started in DotaDetailVM.loadOutsPlayers to
 * DotaDetailVM.forwardOutsPlayersError, together with the view model held since construction.
 */
package com.mitebex.mobile1.match.vm.dota;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class DotaDetailOutsPlayersErrorHandler implements OnError {
    public final DotaDetailVM vm;
    public DotaDetailOutsPlayersErrorHandler(DotaDetailVM vm) {
        this.vm = vm;
    }
    @Override
    public final void handleError(ErrorInfo info) {
        DotaDetailVM.forwardOutsPlayersError(this.vm, info);
    }
}
