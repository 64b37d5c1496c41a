/*
 * Holds the remaining balance string reported after a withdrawal, kept unparsed.
 */
package com.mitebex.mobile1.user.data;

/**
 * 提现提交后的结果：剩余金额
 */
public class WdData {

    private String leftAmount;

    public String getLeftAmount() {
        return leftAmount;
    }
}
