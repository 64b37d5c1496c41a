/*
 * Carries a HotMatchVM and refresh type into an OnError callback and hands each error to
 * HotMatchVM.notifyError with both.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/** 错误回调：转发给 HotMatchVM 处理。 */
public final class HotMatchErrorHandler implements OnError {
    public final HotMatchVM vm;
    /**
     * Set once per request, so the error keeps that request's refresh type.
     */
    public final RefreshType refreshType;

    public HotMatchErrorHandler(HotMatchVM vm, RefreshType refreshType) {
        this.vm = vm;
        this.refreshType = refreshType;
    }

    @Override public final void handleError(ErrorInfo error) { HotMatchVM.notifyError(this.vm, this.refreshType, error); }
}
