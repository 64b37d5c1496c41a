package com.mitebex.mobile1.user.data;

/**
 * 当前余额（分为单位）与充值说明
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
