// Stand-in for com.tencent.mm.opensdk.openapi.IWXAPIEventHandler (WeChat open SDK; served, but not
// loadable under Robolectric, see ConstantsAPI): hears a request or answer from the WeChat app.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
