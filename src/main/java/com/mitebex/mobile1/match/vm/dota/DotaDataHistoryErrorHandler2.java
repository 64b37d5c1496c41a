package com.mitebex.mobile1.match.vm.dota;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Sends each error to DotaDataHistoryVM.forwardSecondError for the view model given at
 * construction.
 */
public final class DotaDataHistoryErrorHandler2 implements OnError {
    public final DotaDataHistoryVM vm;
    public DotaDataHistoryErrorHandler2(DotaDataHistoryVM vm) {
        this.vm = vm;
    }
    @Override
    public final void handleError(ErrorInfo info) {
        DotaDataHistoryVM.forwardSecondError(this.vm, info);
    }
}
