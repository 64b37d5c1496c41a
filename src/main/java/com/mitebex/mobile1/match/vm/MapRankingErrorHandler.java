/*
 * Binds a RankingVM to the OnError callback; handleError passes each ErrorInfo, with the stored
 * view model, to the static RankingVM.notifyMapRankingError.
 */
package com.mitebex.mobile1.match.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class MapRankingErrorHandler implements OnError {
    public final RankingVM viewModel;

    public MapRankingErrorHandler(RankingVM rankingVM) {
        viewModel = rankingVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        RankingVM.notifyMapRankingError(viewModel, errorInfo);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
