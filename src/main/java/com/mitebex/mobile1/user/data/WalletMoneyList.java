/*
 * One preset amount cell: the amount is fixed at construction while setSelect flips the flag;
 * nothing here keeps only one cell selected.
 */
package com.mitebex.mobile1.user.data;

/**
 * 充值 / 兑换页的一个预设金额及其选中状态
 */
public class WalletMoneyList {

    private String money;
    private boolean select;

    public WalletMoneyList(String money, boolean select) {
        this.money = money;
        this.select = select;
    }

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
