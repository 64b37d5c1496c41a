/*
 * Carries a ScoreListVM and refresh type into an OnError callback. ScoreListVM.forwardOddsError
 * then sets each odds error on the odds live data, tagged with that type.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/** 赔率请求的错误回调。 */
public final class OddsErrorHandler implements OnError {
    public final ScoreListVM vm;
    public final RefreshType refreshType;

    public OddsErrorHandler(ScoreListVM vm, RefreshType refreshType) {
        this.vm = vm;
        this.refreshType = refreshType;
    }

    @Override public final void handleError(ErrorInfo error) { ScoreListVM.forwardOddsError(this.vm, this.refreshType, error); }
}
