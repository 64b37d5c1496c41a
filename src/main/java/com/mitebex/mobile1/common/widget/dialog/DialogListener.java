/*
 * Generic callback that reports either a cancellation or a result of type T.
 */
package com.mitebex.mobile1.common.widget.dialog;

public interface DialogListener<T> {
    void cancel();
    void onResult(T result);
}
