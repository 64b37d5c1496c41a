/*
 * Wallet and price snapshot for a detail view, with balances, points, pay type, prices and user id
 * all held as strings. Most getters pass through DefaultV.orEmpty, while getBalance converts its
 * value through StringParser.
 */
package com.mitebex.mobile1.material.model.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.utils.StringParser;

public class MaterialDetailWallet {
    private String actualPrice;
    private String balance;
    private String integral;
    private String payType;
    private String price;
    private String topUpBalance;
    private String unTopUpBalance;
    private String userId;

    public String getActualPrice() {
        return DefaultV.orEmpty(actualPrice);
    }

    /**
     * Parses balance with StringParser.toInt and divides by 100D so the division is floating
     * point; if toInt yields 1250, the result is 12.5, whereas integer division would give 12.
     */
    public double getBalance() {
        return StringParser.toInt(balance) / 100D;
    }

    public String getIntegral() {
        return DefaultV.orEmpty(integral);
    }

    public String getPayType() {
        return DefaultV.orEmpty(payType);
    }

    public String getPrice() {
        return DefaultV.orEmpty(price);
    }

    /**
     * Unlike the other string getters, this returns the raw field, so it is null until
     * setTopUpBalance stores a value; the same holds for getUnTopUpBalance.
     */
    public String getTopUpBalance() {
        return topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }

    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTopUpBalance(String topUpBalance) {
        this.topUpBalance = topUpBalance;
    }

    public void setUnTopUpBalance(String unTopUpBalance) {
        this.unTopUpBalance = unTopUpBalance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
