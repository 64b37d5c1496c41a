/*
 * Binds one RankingVM to OnError so a failed hero-ranking request reports through
 * notifyHeroRankingError; player and map loads use other handlers.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class RankingErrorHandler implements OnError {
    public final RankingVM viewModel;

    public RankingErrorHandler(RankingVM vm) {
        this.viewModel = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        RankingVM.notifyHeroRankingError(this.viewModel, errorInfo);
    }
}
