/*
 * Read-only snapshot of one bound withdrawal account; bankType is a string code, "1" for Alipay
 * and "2" for bank card, and its fields match WdAccountReqBody except code.
 */
package com.mitebex.mobile1.user.data;

/**
 * 已绑定的提现账户：类型（"1" 支付宝，"2" 银行卡）、账号、户名、银行、身份证号
 */
public class WdAccount {

    private String id;
    private String bankType;
    private String account;
    private String name;
    private String bankName;
    private String idCard;

    public String getId() {
        return id;
    }

    public String getBankType() {
        return bankType;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIdCard() {
        return idCard;
    }
}
