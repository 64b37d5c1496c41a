// Stand-in for com.tencent.mm.opensdk.modelbase.BaseReq (WeChat open SDK; served, but not loadable
// under Robolectric, see ConstantsAPI): a request to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
