/*
 * Adapts ICallback to a LiveDataWrap<Boolean>: success posts true and failure posts the error code
 * with a fixed message. The wrap is held weakly, so after it is collected both callbacks do
 * nothing.
 */
package com.mitebex.mobile1.common.im.iminterface;

import com.mitebex.mobile1.common.livedata.LiveDataWrap;

import java.lang.ref.WeakReference;

public class LiveDataICallback implements ICallback {
    WeakReference<LiveDataWrap<Boolean>> wrapRef;

    public LiveDataICallback(LiveDataWrap<Boolean> wrap) {
        wrapRef = new WeakReference<>(wrap);
    }

    @Override
    public void onSuccess() {
        if (wrapRef != null && wrapRef.get() != null) {
            wrapRef.get().postData(true);
        }
    }

    @Override
    public void onFail(int code) {
        if (wrapRef != null && wrapRef.get() != null) {
            wrapRef.get().postError(code, "链接失败 ");
        }
    }
}
