package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * OnError adapter forwarding every error to CompetitionTeamRankingVM.onRankingError for the held view
 * model.
 */
public final class CompetitionTeamRankingErrorHandler implements OnError {
    public final CompetitionTeamRankingVM viewModel;

    public CompetitionTeamRankingErrorHandler(CompetitionTeamRankingVM vm) {
        this.viewModel = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CompetitionTeamRankingVM.onRankingError(this.viewModel, errorInfo);
    }
}
