package com.mitebex.mobile1.manager;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;

/**
 * Holds no state and sends every error to ChannelInfoManager.requireError, so one instance can
 * serve any number of requests.
 */
final public class ChannelInfoErrorHandler implements OnError {
    @Override
    final public void handleError(ErrorInfo errorInfo) {
        ChannelInfoManager.INSTANCE.requireError(errorInfo);
    }
}
