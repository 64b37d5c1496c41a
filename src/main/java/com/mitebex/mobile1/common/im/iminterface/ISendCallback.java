/*
 * Send result callback: success gives message id, content, object name and uid.
 */
package com.mitebex.mobile1.common.im.iminterface;

public interface ISendCallback {

    void onSendSuccess(long messageId, String content, String objectName, long uid);

    void onFail(int code);

}
