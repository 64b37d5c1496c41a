/*
 * Turns each LiveDataResult that LiveData delivers into one callback. A successful result goes to
 * onSuccess with its data. A failed result goes to onError with its code and message. A null
 * result goes to onError with code -1. The result's tag is stored before either callback runs, so
 * getTag can be read inside them.
 */
package com.mitebex.mobile1.common.livedata;

import androidx.lifecycle.Observer;

public abstract class LiveDataObserver<T> implements Observer<LiveDataResult<T>> {

    private Object tag;

    public Object getTag() {
        return tag;
    }

    @Override
    public void onChanged(LiveDataResult<T> response) {
        if (response != null) {
            tag = response.getTag();
            if (response.isSuccessed()) {
                onSuccess(response.getData());
            } else {
                onError(response.getErrorCode(), response.getErrorMsg());
            }
        } else {
            onError(-1, "response == null");
        }
    }

    /**
     * 根据需要，选择性实现
     */
    public void onError(int errorCode, String errorMsg){
    }
    public abstract void onSuccess(T data);
}
