/*
 * Carries either data or an error, plus a tag and a refresh flag, as one value that LiveDataWrap
 * emits and LiveDataObserver reads. setData and setError each reset the other side, so the result
 * reads as a clean success or a clean failure. The single-field setters change one field and leave
 * the rest as they are.
 */
package com.mitebex.mobile1.common.livedata;

public class LiveDataResult<T> {
    private T data;
    private String errorMsg;
    private int errorCode;
    /**
     * Starts false, so a new result reads as a failure with code 0 and a null message until
     * setData runs.
     */
    private boolean successed = false;

    private Object tag;

    /**
     * true: the data replaces what is shown; false: it is appended (next page).
     */
    private boolean refresh;

    public LiveDataResult() {
    }

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isSuccessed() {
        return successed;
    }

    /**
     * Clears the error fields and marks success; a null data value still counts as success.
     */
    public void setData(T data) {
        this.data = data;
        this.errorMsg = null;
        this.errorCode = 0;
        this.successed = true;
    }

    /**
     * Drops any earlier data, so getData returns null after a failure.
     */
    public void setError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.data = null;
        this.successed = false;
    }

    /**
     * Unlike setError, these setters each change one field and leave the data and the success flag
     * untouched.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSuccessed(boolean successed) {
        this.successed = successed;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * The refresh flag is not included in this string.
     */
    @Override
    public String toString() {
        return "LiveDataResult{" +
                "data=" + data +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorCode=" + errorCode +
                ", successed=" + successed +
                ", tag=" + tag +
                '}';
    }
}
