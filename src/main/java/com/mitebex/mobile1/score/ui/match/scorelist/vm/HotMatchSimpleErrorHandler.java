/*
 * Stateless OnError that passes each error straight to the static HotMatchVM.ignoreExtendsError,
 * so it needs no view model instance.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/** 错误回调：交给 HotMatchVM 的静态处理方法。 */
public final class HotMatchSimpleErrorHandler implements OnError {
    @Override public final void handleError(ErrorInfo error) { HotMatchVM.ignoreExtendsError(error); }
}
