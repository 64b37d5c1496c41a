// Stand-in for com.tencent.mm.opensdk.modelbase.BaseResp (WeChat open SDK; served, but not
// loadable under Robolectric, see ConstantsAPI): the WeChat app's answer to a request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
