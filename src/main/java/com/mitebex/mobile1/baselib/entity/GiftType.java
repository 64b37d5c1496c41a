package com.mitebex.mobile1.baselib.entity;

/**
 * 礼物的支付方式（Gift.type）
 */
public class GiftType {
    /** 球票（积分）支付 */
    public static final int type_qiupiao = 1;
    /** 球钻（余额）支付 */
    public static final int type_qiuzuan = 2;
}
