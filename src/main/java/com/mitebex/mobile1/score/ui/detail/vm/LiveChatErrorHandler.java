/*
 * Forwards each error it gets as an OnError to MatchLiveChatVM's static handleError, which does
 * nothing with it.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

public final class LiveChatErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchLiveChatVM.handleError(errorInfo);
    }
}
