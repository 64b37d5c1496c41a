package com.mitebex.mobile1.user.data;

/**
 * 关闭订单 / 查询支付中订单的结果：retCode 为 "SUCCESS" 表示成功，retMsg 为说明
 */
public class OrderCloseEntity {

    private String retCode;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
