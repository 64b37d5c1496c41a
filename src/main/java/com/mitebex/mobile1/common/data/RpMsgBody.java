/*
 * Red-packet message that adds an amount, a count, a position, a sender name and a round-finished
 * flag to the common message fields.
 */
package com.mitebex.mobile1.common.data;

public class RpMsgBody extends CommonMsgBody{
    //红包金额
    private String amount;
    //红包数量
    private String getMax;
    //红包 第？个
    private String whichNum;
    /**
     * Stored separately from the inherited nickName, and returned raw without DefaultV.orEmpty.
     */
    private String sendNickName;
    //此轮红包已拆完 下一轮即将开始
    private boolean roundFinish;

    /**
     * The amount, count and position are Strings, so a caller must parse them before doing any
     * arithmetic or comparison.
     */
    public String getAmount() {
        return amount;
    }

    public String getGetMax() {
        return getMax;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public String getWhichNum() {
        return whichNum;
    }

    /**
     * Reads false when the field was never set.
     */
    public boolean isRoundFinish() {
        return roundFinish;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGetMax(String getMax) {
        this.getMax = getMax;
    }

    public void setRoundFinish(boolean roundFinish) {
        this.roundFinish = roundFinish;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public void setWhichNum(String whichNum) {
        this.whichNum = whichNum;
    }
}
