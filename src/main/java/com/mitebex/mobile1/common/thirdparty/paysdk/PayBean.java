package com.mitebex.mobile1.common.thirdparty.paysdk;

/**
 * 支付参数的共同类型（微信、支付宝各有子类）。
 */
public abstract class PayBean {
}
