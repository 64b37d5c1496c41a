package com.mitebex.mobile1.match.vm.dota;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Sends each error to DotaDataHistoryVM.onBattleError for the view model given at
 * construction.
 */
public final class DotaDataHistoryBattleErrorHandler implements OnError {
    public final DotaDataHistoryVM vm;
    public DotaDataHistoryBattleErrorHandler(DotaDataHistoryVM vm) {
        this.vm = vm;
    }
    @Override
    public final void handleError(ErrorInfo info) {
        DotaDataHistoryVM.onBattleError(this.vm, info);
    }
}
