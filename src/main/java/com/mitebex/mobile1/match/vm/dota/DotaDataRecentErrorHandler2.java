package com.mitebex.mobile1.match.vm.dota;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Sends each error to DotaDataRecentVM.forwardSecondError for the view model given at
 * construction.
 */
public final class DotaDataRecentErrorHandler2 implements OnError {
    public final DotaDataRecentVM vm;
    public DotaDataRecentErrorHandler2(DotaDataRecentVM vm) {
        this.vm = vm;
    }
    @Override
    public final void handleError(ErrorInfo info) {
        DotaDataRecentVM.forwardSecondError(this.vm, info);
    }
}
