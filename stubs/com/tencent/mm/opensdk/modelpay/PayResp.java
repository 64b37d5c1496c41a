// Stand-in for com.tencent.mm.opensdk.modelpay.PayResp (WeChat open SDK; served, but not loadable
// under Robolectric, see ConstantsAPI): the WeChat app's answer to a pay request (errCode 0 paid,
// -2 cancelled, other values failed).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
