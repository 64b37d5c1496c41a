/*
 * Reports a failed request through a LiveDataWrap instead of a callback. It keeps the error code
 * from the ErrorInfo, but it replaces the message with a fixed retry prompt.
 */
package com.mitebex.mobile1.baselib.api;

import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.OnError;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;

/**
 * 请求失败：在主线程把错误码和“网络异常，请重试！”写入 liveData。
 */
public class LiveDataErrorHandler implements OnError {
    /**
     * May hold any value type, because only its error state is written here.
     */
    private final LiveDataWrap<?> liveData;

    public LiveDataErrorHandler(LiveDataWrap<?> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        liveData.setError(errorInfo.getErrorCode(), "网络异常，请重试！");
    }
}
