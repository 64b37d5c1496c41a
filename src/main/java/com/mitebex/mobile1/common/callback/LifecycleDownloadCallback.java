/*
 * LifecycleCallback for downloads that also makes subclasses handle rxhttp Progress updates
 * alongside success and failure.
 */
package com.mitebex.mobile1.common.callback;

import androidx.lifecycle.LifecycleOwner;

import rxhttp.wrapper.entity.Progress;

public abstract class LifecycleDownloadCallback<T> extends LifecycleCallback<T> {

    public LifecycleDownloadCallback(LifecycleOwner owner) {
        super(owner);
    }

    public abstract void onProgress(Progress progress);
}
