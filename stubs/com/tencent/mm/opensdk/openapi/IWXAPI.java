// Stand-in for com.tencent.mm.opensdk.openapi.IWXAPI (WeChat open SDK; served, but not loadable
// under Robolectric, see ConstantsAPI): the app's link to the WeChat app.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /**
     * Reads the WeChat app's answer from the intent it started the app with and hands it to the
     * handler; false when the intent carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /** Releases the link; no request is handed on after it. */
    void detach();
}
