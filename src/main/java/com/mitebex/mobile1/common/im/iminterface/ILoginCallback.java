/*
 * Login result callback: success gives a uid and token, failure an integer code.
 */
package com.mitebex.mobile1.common.im.iminterface;

public interface ILoginCallback {

    void onSuccess(String uid, String token);

    void onFail(int code);
}
