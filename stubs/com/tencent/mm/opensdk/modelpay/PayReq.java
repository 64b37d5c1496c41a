// Stand-in for com.tencent.mm.opensdk.modelpay.PayReq (WeChat open SDK; served, but not loadable
// under Robolectric, see ConstantsAPI): a pay request with the order's signed parameters. The
// stand-in's IWXAPI hands it on only to an installed WeChat app and no answer comes back by
// itself, so a payment stays unpaid.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
