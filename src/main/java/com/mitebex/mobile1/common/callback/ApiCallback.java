/*
 * Result contract for an API call: one success value, or a failure code and message.
 */
package com.mitebex.mobile1.common.callback;

public interface ApiCallback<T> {
    void onSuccess(T t);

    void onFailed(int code,String msg);
}
