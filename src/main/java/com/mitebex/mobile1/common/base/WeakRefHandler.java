/*
 * Handler that passes each message to handleRefMessage with the object held in ref. A message is
 * dropped when ref is unset or its target has been garbage-collected.
 */
package com.mitebex.mobile1.common.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler<T> extends Handler {

    protected WeakReference<T> ref;

    @Override
    public void handleMessage(Message message) {

        if (ref == null) return;

        T refT = ref.get();

        if (refT == null) return;

        handleRefMessage(message, refT);
    }

    /**
     * No-op by default; subclasses override it to act on messages.
     */
    protected void handleRefMessage(Message message, T ref){}

}
