/*
 * Receives the outcome of a share. onRequest is an optional hook that does nothing by default; the
 * other three must be implemented.
 */
package com.mitebex.mobile1.common.sharesdk.share;

/**
 * 分享结果。
 */
public abstract class ShareListener {

    /**
     * 已把分享请求交给目标 App。
     */
    public void onRequest() {
    }

    public abstract void onSuccess();

    public abstract void onCancel();

    public abstract void onFailure(Exception e);
}
