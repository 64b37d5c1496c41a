package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * OnError adapter forwarding every error to MatchIntegralVM.onIntegralListError for the held view
 * model.
 */
public final class MatchIntegralErrorHandler implements OnError {
    public final MatchIntegralVM viewModel;

    public MatchIntegralErrorHandler(MatchIntegralVM vm) {
        this.viewModel = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchIntegralVM.onIntegralListError(this.viewModel, errorInfo);
    }
}
