package com.mitebex.mobile1.manager;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Keeps the callback fixed at construction so ChannelInfoManager.notifyError can report
 * the error through it.
 */
final public class ChannelStatusErrorHandler implements OnError {
    final public CallbackWithStatus callback;

    public ChannelStatusErrorHandler(CallbackWithStatus callback) {
        this.callback = callback;
    }

    @Override
    final public void handleError(ErrorInfo errorInfo) {
        ChannelInfoManager.INSTANCE.notifyError(callback, errorInfo);
    }
}
