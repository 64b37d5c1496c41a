/*
 * Wallet reply of getConsumerPurseData. All three values are strings, so balance must be parsed
 * before it can be compared with wdThreshold.
 */
package com.mitebex.mobile1.user.data;

/**
 * 消费钱包：余额、提现门槛、支付密码（MD5，未设置时为空）
 */
public class PurseData {

    private String balance;
    private String wdThreshold;
    private String password;

    public String getBalance() {
        return balance;
    }

    public String getWdThreshold() {
        return wdThreshold;
    }

    public String getPassword() {
        return password;
    }
}
