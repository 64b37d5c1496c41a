/*
 * Passes each ErrorInfo from the lineup request started in DotaDetailVM.loadBattles to
 * DotaDetailVM.forwardBattlesError, together with the view model held since construction.
 */
package com.mitebex.mobile1.match.vm.dota;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class DotaDetailBattlesErrorHandler implements OnError {
    public final DotaDetailVM vm;
    public DotaDetailBattlesErrorHandler(DotaDetailVM vm) {
        this.vm = vm;
    }
    @Override
    public final void handleError(ErrorInfo info) {
        DotaDetailVM.forwardBattlesError(this.vm, info);
    }
}
