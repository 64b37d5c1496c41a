/*
 * Adapts a CompetitionTeamVM to the OnError callback: each ErrorInfo passed to handleError goes to
 * the static CompetitionTeamVM.onRecentMatchesError together with the view model captured at
 * construction.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class CompetitionTeamRecentMatchesErrorHandler implements OnError {
    public final CompetitionTeamVM viewModel;

    public CompetitionTeamRecentMatchesErrorHandler(CompetitionTeamVM competitionTeamVM) {
        viewModel = competitionTeamVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CompetitionTeamVM.onRecentMatchesError(viewModel, errorInfo);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
