/*
 * Error callback for a CsDataHistoryVM request: each error is passed, together with the view model
 * given at construction, to CsDataHistoryVM.dispatchHistoryError.
 */
package com.mitebex.mobile1.match.vm.cs;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class DataHistoryErrorHandler implements OnError {

    public final CsDataHistoryVM historyVm;

    public DataHistoryErrorHandler(CsDataHistoryVM historyVm) {
        this.historyVm = historyVm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsDataHistoryVM.dispatchHistoryError(historyVm, errorInfo);
    }
}
