/*
 * Packages the request code, result code and optional Intent of an activity result into one
 * mutable object so the three can travel together.
 */
package com.mitebex.mobile1.baselib.data.event;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * 携带onActivityResult回调参数的事件
 */
public final class OnActivityResultEvent {
    private int requestCode;
    private int resultCode;
    /**
     * May be null, for example when the result arrived without an Intent, so callers must check
     * getData before use.
     */
    @Nullable
    private Intent data;

    /**
     * Stores all three values as given, without validation.
     */
    public OnActivityResultEvent(int requestCode, int resultCode, @Nullable Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public final int getRequestCode() {
        return requestCode;
    }

    public final int getResultCode() {
        return resultCode;
    }

    @Nullable
    public final Intent getData() {
        return data;
    }

    public final void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public final void setData(@Nullable Intent data) {
        this.data = data;
    }
}
