/*
 * Stateless OnError that passes each extends-request error to ScoreListVM.forwardExtendsError, so
 * one instance can serve every call.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/** 扩展信息请求的错误回调。 */
public final class ExtendsErrorHandler implements OnError {

    @Override public final void handleError(ErrorInfo error) { ScoreListVM.forwardExtendsError(error); }
}
