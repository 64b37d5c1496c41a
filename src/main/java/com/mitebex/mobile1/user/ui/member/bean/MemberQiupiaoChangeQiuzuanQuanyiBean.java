/*
 * Read-only exchange quota: the exchange rate, the required and reached flow, and counts and
 * wallet amounts each as an allowed total and a remainder.
 */
package com.mitebex.mobile1.user.ui.member.bean;

/**
 * 球票兑换球钻的额度：兑换比例、流水门槛、次数与金额额度
 */
public class MemberQiupiaoChangeQiuzuanQuanyiBean {

    private int exchangeRate;
    private int limitFlow;
    private int effectFlow;
    private int allowedTimes;
    /**
     * Counts are ints while the wallet amounts below are floats, so an amount can have fractions
     * but a count cannot.
     */
    private int remainTimes;
    private float allowedWalletAmount;
    private float remainWalletAmount;

    public int getExchangeRate() {
        return exchangeRate;
    }

    public int getLimitFlow() {
        return limitFlow;
    }

    public int getEffectFlow() {
        return effectFlow;
    }

    public int getAllowedTimes() {
        return allowedTimes;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public float getAllowedWalletAmount() {
        return allowedWalletAmount;
    }

    public float getRemainWalletAmount() {
        return remainWalletAmount;
    }
}
