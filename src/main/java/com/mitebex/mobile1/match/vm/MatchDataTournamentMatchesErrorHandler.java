package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * OnError adapter that forwards every error to MatchDataVM.onTournamentMatchesError for the held
 * view model.
 */
public final class MatchDataTournamentMatchesErrorHandler implements OnError {
    public final MatchDataVM viewModel;

    public MatchDataTournamentMatchesErrorHandler(MatchDataVM vm) {
        this.viewModel = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchDataVM.onTournamentMatchesError(this.viewModel, errorInfo);
    }
}
