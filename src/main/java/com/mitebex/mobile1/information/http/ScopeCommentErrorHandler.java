/*
 * OnError handler used by loadComments: each error goes to InforMationHttpApi.onCommentsFailed,
 * which answers the held ScopeCallback through onSuccess with an empty CommentList.
 */
package com.mitebex.mobile1.information.http;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.callback.ScopeCallback;

public final class ScopeCommentErrorHandler implements OnError {
    public final ScopeCallback callback;

    public ScopeCommentErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo info) {
           InforMationHttpApi.onCommentsFailed(callback, info);
    }
}
