// Stand-in for com.tencent.mm.opensdk.constants.ConstantsAPI (WeChat open SDK; served, but its
// classes fail the JVM's bytecode verifier under Robolectric: "Expecting a stackmap frame" in
// com.tencent.mm.opensdk.utils.Log): the kinds of request and response.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {

    /** 授权登录 */
    public static final int COMMAND_SENDAUTH = 1;

    /** 分享消息 */
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

    /** 支付 */
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
