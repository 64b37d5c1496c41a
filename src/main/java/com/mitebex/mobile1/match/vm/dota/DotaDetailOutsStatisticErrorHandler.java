/*
 * Passes each ErrorInfo from the team statistics request started in DotaDetailVM.loadOutsStatistic
 * to DotaDetailVM.forwardOutsStatisticError, together with the view model held since construction.
 */
package com.mitebex.mobile1.match.vm.dota;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class DotaDetailOutsStatisticErrorHandler implements OnError {
    public final DotaDetailVM vm;
    public DotaDetailOutsStatisticErrorHandler(DotaDetailVM vm) {
        this.vm = vm;
    }
    @Override
    public final void handleError(ErrorInfo info) {
        DotaDetailVM.forwardOutsStatisticError(this.vm, info);
    }
}
