package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * OnError adapter forwarding every error to CompetitionTeamVM.onMemberError for the held view
 * model.
 */
public final class CompetitionTeamMemberErrorHandler implements OnError {
    public final CompetitionTeamVM viewModel;

    public CompetitionTeamMemberErrorHandler(CompetitionTeamVM vm) {
        this.viewModel = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CompetitionTeamVM.onMemberError(this.viewModel, errorInfo);
    }
}
