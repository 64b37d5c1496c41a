/*
 * Holds a balance and a read-only description. balance is also public, so it can be set directly.
 */
package com.mitebex.mobile1.user.data;

/**
 * 当前余额（与用户信息的余额同一单位，原样显示）与充值说明
 */
public class Amount {

    public double balance;
    private String description;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getDescription() {
        return description;
    }
}
