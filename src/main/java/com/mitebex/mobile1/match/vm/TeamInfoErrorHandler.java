/*
 * Binds a CompetitionTeamVM to the OnError callback; handleError sends each ErrorInfo, with the
 * view model captured at construction, to the static CompetitionTeamVM.onTeamInfoError.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class TeamInfoErrorHandler implements OnError {
    public final CompetitionTeamVM viewModel;

    public TeamInfoErrorHandler(CompetitionTeamVM competitionTeamVM) {
        viewModel = competitionTeamVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CompetitionTeamVM.onTeamInfoError(viewModel, errorInfo);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
