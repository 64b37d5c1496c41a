/*
 * Holds one wager record together with the Match it belongs to. Only matchStatus can be changed
 * afterwards. Odds and amount are BigDecimal so display rounding is exact, and
 * getBttingAmountString turns the amount into display text.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** 一条竞猜记录：比赛、玩法、投注项、赔率、金额与结算 */
public class BtingInfo {
    private String bttingNo;
    private String bttingTime;
    private int bttingType;
    private int sportId;
    private String typeId;
    private String odsIndex;
    private String bttingItem;
    private String bttingScore;
    private BigDecimal od;
    private BigDecimal bttingAmount;
    private String st;
    /**
     * A double, unlike the BigDecimal amount fields, so it can carry binary rounding error.
     */
    private double stAmount;
    private String matchStatus;
    private Match match;

    public String getBttingNo() {
        return bttingNo;
    }

    public String getBttingTime() {
        return bttingTime;
    }

    public int getBttingType() {
        return bttingType;
    }

    public int getSportId() {
        return sportId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getOdsIndex() {
        return odsIndex;
    }

    public String getBttingItem() {
        return bttingItem;
    }

    public String getBttingScore() {
        return bttingScore;
    }

    public BigDecimal getOd() {
        return od;
    }

    public BigDecimal getBttingAmount() {
        return bttingAmount;
    }

    public String getSt() {
        return st;
    }

    public double getStAmount() {
        return stAmount;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    /**
     * The only setter, letting a caller refresh the status on an existing record.
     */
    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public Match getMatch() {
        return match;
    }

    /** 投注金额的显示文字，两位小数 */
    public String getBttingAmountString() {
        // Rounds half-up to two places, and toPlainString keeps the result out of exponent form.
        // For example, 12.345 gives 12.35 and 5 gives 5.00; a null amount yields 0.00 instead of
        // throwing.
        return bttingAmount == null ? "0.00" : bttingAmount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
