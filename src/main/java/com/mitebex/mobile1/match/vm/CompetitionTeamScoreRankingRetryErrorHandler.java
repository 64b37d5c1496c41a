/*
 * Wraps one CompetitionTeamScoreRankingVM as an OnError callback whose failures reach the
 * ranking-types error path of that view model.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Same shape as CompetitionTeamScoreRankingErrorHandler, but every error goes to onRankingTypesError.
 */
public final class CompetitionTeamScoreRankingRetryErrorHandler implements OnError {
    /**
     * Set once at construction and passed to the static target on each call.
     */
    public final CompetitionTeamScoreRankingVM viewModel;

    public CompetitionTeamScoreRankingRetryErrorHandler(CompetitionTeamScoreRankingVM vm) {
        this.viewModel = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CompetitionTeamScoreRankingVM.onRankingTypesError(this.viewModel, errorInfo);
    }
}
