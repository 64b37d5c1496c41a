/*
 * Adapts the static score-ranking error entry point of CompetitionTeamScoreRankingVM to the
 * OnError interface, bound to one view model instance given at construction.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * OnError adapter forwarding to CompetitionTeamScoreRankingVM.onScoreRankingError. The retry handler
 * uses onRankingTypesError instead.
 */
public final class CompetitionTeamScoreRankingErrorHandler implements OnError {
    /**
     * Set once; every error from this handler reaches the same view model.
     */
    public final CompetitionTeamScoreRankingVM viewModel;

    public CompetitionTeamScoreRankingErrorHandler(CompetitionTeamScoreRankingVM vm) {
        this.viewModel = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        // The instance is passed explicitly because the target method is static.
        CompetitionTeamScoreRankingVM.onScoreRankingError(this.viewModel, errorInfo);
    }
}
