/*
 * Passes each ErrorInfo from the request started in DotaDetailVM.loadEconomicXp to
 * DotaDetailVM.forwardEconomicXpError, together with the view model held since construction.
 */
package com.mitebex.mobile1.match.vm.dota;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class DotaDetailEconomicXpErrorHandler implements OnError {
    public final DotaDetailVM vm;
    public DotaDetailEconomicXpErrorHandler(DotaDetailVM vm) {
        this.vm = vm;
    }
    @Override
    public final void handleError(ErrorInfo info) {
        DotaDetailVM.forwardEconomicXpError(this.vm, info);
    }
}
