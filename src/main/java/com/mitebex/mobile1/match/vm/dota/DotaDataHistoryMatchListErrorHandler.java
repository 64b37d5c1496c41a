package com.mitebex.mobile1.match.vm.dota;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Sends each error to DotaDataHistoryVM.onMatchListError for the view model given at
 * construction.
 */
public final class DotaDataHistoryMatchListErrorHandler implements OnError {
    public final DotaDataHistoryVM vm;
    public DotaDataHistoryMatchListErrorHandler(DotaDataHistoryVM vm) {
        this.vm = vm;
    }
    @Override
    public final void handleError(ErrorInfo info) {
        DotaDataHistoryVM.onMatchListError(this.vm, info);
    }
}
