/*
 * ApiCallback that moves every result onto the Android main thread before calling the UI-side
 * hooks onUISuccess or onUIFailed.
 */
package com.mitebex.mobile1.common.callback;

import android.os.Handler;
import android.os.Looper;

public abstract class OnUICallback<T> implements ApiCallback<T> {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread delivered
     * the result.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailed(final int code,final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Failure codes 200 and 100200 count as success. For example, onFailed(200, "x")
                // posts, then calls onSuccess(null), which posts again, so onUISuccess(null) runs
                // one message later.
                if (code == 200 || code == 100200) {
                    OnUICallback.this.onSuccess(null);
                    return;
                }
                onUIFailed(code, msg);
            }
        });
    }

    @Override
    public void onSuccess(final T data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUISuccess(data);
            }
        });
    }

    public abstract void onUIFailed(int code,String msg);

    public abstract void onUISuccess(T data);
}
