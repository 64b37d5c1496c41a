/*
 * Two read-only balance figures, one a double and one a long, with no conversion between them.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 竞猜余额（分） */
public class BtBalance {
    private double balance;
    private long validBalance;

    public double getBalance() {
        return balance;
    }

    public long getValidBalance() {
        return validBalance;
    }
}
