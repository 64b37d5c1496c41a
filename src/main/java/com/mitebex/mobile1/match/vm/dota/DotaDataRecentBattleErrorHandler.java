package com.mitebex.mobile1.match.vm.dota;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Sends each error to DotaDataRecentVM.onBattleError for the view model given at construction.
 */
public final class DotaDataRecentBattleErrorHandler implements OnError {
    public final DotaDataRecentVM vm;
    public DotaDataRecentBattleErrorHandler(DotaDataRecentVM vm) {
        this.vm = vm;
    }
    @Override
    public final void handleError(ErrorInfo info) {
        DotaDataRecentVM.onBattleError(this.vm, info);
    }
}
