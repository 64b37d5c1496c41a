/*
 * Holds a LiveDataResult in a MutableLiveData and offers set and post variants for data or errors,
 * each with or without a tag. Every variant reuses the current result object when there is one,
 * mutates it, and emits it again. The set variants call setValue, which must run on the main
 * thread; the post variants call postValue, which can be called from any thread. Because the same
 * instance is reused, a reference kept by an observer changes on the next emission.
 */
package com.mitebex.mobile1.common.livedata;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

public class LiveDataWrap<T> extends MutableLiveData<LiveDataResult<T>> {

    @Nullable
    public T getData() {
        // Returns null when nothing has been set and also when the last result is an error.
        LiveDataResult<T> liveDataResult = getValue();
        return liveDataResult != null && liveDataResult.isSuccessed()
                ? liveDataResult.getData() : null;
    }

    /**
     * Only the tag variants overwrite the tag, so the tag from an earlier call stays on the reused
     * result.
     */
    public void postData(T data) {
        LiveDataResult<T> liveDataResult = getValue();
        if (liveDataResult == null) {
            liveDataResult = new LiveDataResult<>();
        }
        liveDataResult.setData(data);
        // getValue does not see a posted value until the main thread applies it, so a second post
        // from another thread may still find null and build a new result.
        super.postValue(liveDataResult);
    }

    public void postDataWithTag(T data, Object tag) {
        LiveDataResult<T> liveDataResult = getValue();
        if (liveDataResult == null) {
            liveDataResult = new LiveDataResult<>();
        }
        liveDataResult.setTag(tag);
        liveDataResult.setData(data);
        super.postValue(liveDataResult);
    }

    public void postErrorWithTag(int errorCode, String errorMsg, Object tag) {
        LiveDataResult<T> liveDataResult = getValue();
        if (liveDataResult == null) {
            liveDataResult = new LiveDataResult<>();
        }
        liveDataResult.setTag(tag);
        liveDataResult.setError(errorCode, errorMsg);
        super.postValue(liveDataResult);
    }

    public void postError(int errorCode, String errorMsg) {
        LiveDataResult<T> liveDataResult = getValue();
        if (liveDataResult == null) {
            liveDataResult = new LiveDataResult<>();
        }
        liveDataResult.setError(errorCode, errorMsg);
        super.postValue(liveDataResult);
    }

    public void setData(T data) {
        LiveDataResult<T> liveDataResult = getValue();
        if (liveDataResult == null) {
            liveDataResult = new LiveDataResult<>();
        }
        liveDataResult.setData(data);
        // setValue notifies active observers before it returns.
        super.setValue(liveDataResult);
    }

    public void setDataWithTag(T data, Object tag) {
        LiveDataResult<T> liveDataResult = getValue();
        if (liveDataResult == null) {
            liveDataResult = new LiveDataResult<>();
        }
        liveDataResult.setTag(tag);
        liveDataResult.setData(data);
        super.setValue(liveDataResult);
    }

    public void setError(int errorCode, String errorMsg) {
        LiveDataResult<T> liveDataResult = getValue();
        if (liveDataResult == null) {
            liveDataResult = new LiveDataResult<>();
        }
        liveDataResult.setError(errorCode, errorMsg);
        super.setValue(liveDataResult);
    }

    public void setErrorWithTag(int errorCode, String errorMsg, Object tag) {
        LiveDataResult<T> liveDataResult = getValue();
        if (liveDataResult == null) {
            liveDataResult = new LiveDataResult<>();
        }
        liveDataResult.setTag(tag);
        liveDataResult.setError(errorCode, errorMsg);
        super.setValue(liveDataResult);
    }
}
