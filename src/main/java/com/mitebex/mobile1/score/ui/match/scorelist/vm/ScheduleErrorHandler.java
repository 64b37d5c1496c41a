/*
 * Carries a ScoreListVM and refresh type into an OnError callback.
 * ScoreListVM.forwardScheduleError then posts each schedule error on matchScheduleLiveData, tagged
 * with that type.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/** 赛程合并请求的错误回调。 */
public final class ScheduleErrorHandler implements OnError {
    public final ScoreListVM vm;
    public final RefreshType refreshType;

    public ScheduleErrorHandler(ScoreListVM vm, RefreshType refreshType) {
        this.vm = vm;
        this.refreshType = refreshType;
    }

    @Override public final void handleError(ErrorInfo error) { ScoreListVM.forwardScheduleError(this.vm, this.refreshType, error); }
}
