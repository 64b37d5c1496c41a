/*
 * Passes each ErrorInfo from the ban/pick request started in DotaDetailVM.loadBanPicks to
 * DotaDetailVM.forwardBanPicksError, together with the view model held since construction.
 */
package com.mitebex.mobile1.match.vm.dota;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class DotaDetailBanPicksErrorHandler implements OnError {
    public final DotaDetailVM vm;
    public DotaDetailBanPicksErrorHandler(DotaDetailVM vm) {
        this.vm = vm;
    }
    @Override
    public final void handleError(ErrorInfo info) {
        DotaDetailVM.forwardBanPicksError(this.vm, info);
    }
}
