/*
 * Error callback for loadRecentBattle: each error is handed to CsDataRecentVM.forwardRecentError,
 * which stores it on recentBattle of the held view model.
 */
package com.mitebex.mobile1.match.vm.cs;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class DataRecentErrorHandler implements OnError {

    public final CsDataRecentVM recentVm;

    public DataRecentErrorHandler(CsDataRecentVM recentVm) {
        this.recentVm = recentVm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsDataRecentVM.forwardRecentError(recentVm, errorInfo);
    }
}
