/*
 * Callback for a like request, with separate success and failure hooks that carry no data.
 */
package com.mitebex.mobile1.information.ui.home.listener;

/**
 * 点赞请求的结果。
 */
public interface PraiseResultListener {

    void onSuccess();

    void onFailed();
}
