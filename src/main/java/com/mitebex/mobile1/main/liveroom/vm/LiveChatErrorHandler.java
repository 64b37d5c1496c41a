/*
 * Routes errors from an error consumer: accept hands each Throwable to
 * OnErrorDispatcher.dispatchError with this handler, and handleError passes any ErrorInfo it
 * receives to LiveChatVM.checkError.
 */
package com.mitebex.mobile1.main.liveroom.vm;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.api.OnErrorDispatcher;

public final class LiveChatErrorHandler implements OnError  {
    @Override
    public final void handleError(ErrorInfo error) {
        LiveChatVM.checkError(error);
    }

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
