/*
 * Outcome callbacks for a login; every call carries the reporting platform code.
 */
package com.mitebex.mobile1.common.thirdparty.thirdAuth;

public interface AuthListener {

    void onSuccess(int platform, AuthInfo info);

    void onFailure(int platform, int errCode, String errMsg);

    void onCancel(int platform);
}
