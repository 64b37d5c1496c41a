/*
 * Holds one user profile entry in which every value except isAttention is a string, including
 * counts and response rates. All string getters route through defaultValue, so they return the
 * empty string instead of null, and the setters store whatever they receive.
 */
package com.mitebex.mobile1.material.model.entity;

public class HotPro {

    private String userId;
    private String id;
    private String nickname;
    private String personalDesc;
    private String headImgUrl;
    /**
     * The counts and rates from here down to negativeNumber are text; a caller that converts them
     * must handle "", which Integer.parseInt and Double.parseDouble reject with
     * NumberFormatException.
     */
    private String fansAmount;
    private String informationCount;
    private String monthResponseRate;
    private String quarterResponseRate;
    private String weekResponseRate;
    private String continuousRed;
    private String redNumber;
    private String negativeNumber;
    private String createTime;
    /**
     * This is the only non-string field. It is false until setAttention(true) and is read through
     * isAttention rather than a get method.
     */
    private boolean isAttention;

    public String getContinuousRed() {
        return defaultValue(continuousRed);
    }

    public String getCreateTime() {
        return defaultValue(createTime);
    }

    public String getFansAmount() {
        return defaultValue(fansAmount);
    }

    public String getHeadImgUrl() {
        return defaultValue(headImgUrl);
    }

    public String getId() {
        return defaultValue(id);
    }

    public String getInformationCount() {
        return defaultValue(informationCount);
    }

    public String getMonthResponseRate() {
        return defaultValue(monthResponseRate);
    }

    public String getNegativeNumber() {
        return defaultValue(negativeNumber);
    }

    public String getNickname() {
        return defaultValue(nickname);
    }

    public String getPersonalDesc() {
        return defaultValue(personalDesc);
    }

    public String getQuarterResponseRate() {
        return defaultValue(quarterResponseRate);
    }

    public String getRedNumber() {
        return defaultValue(redNumber);
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public String getWeekResponseRate() {
        return defaultValue(weekResponseRate);
    }

    /**
     * Returned directly because a primitive boolean cannot be null, so no defaultValue mapping
     * applies.
     */
    public boolean isAttention() {
        return isAttention;
    }

    /**
     * Setters take the value as given, null included; normalization happens only in the getters.
     */
    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFansAmount(String fansAmount) {
        this.fansAmount = fansAmount;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInformationCount(String informationCount) {
        this.informationCount = informationCount;
    }

    public void setMonthResponseRate(String monthResponseRate) {
        this.monthResponseRate = monthResponseRate;
    }

    public void setNegativeNumber(String negativeNumber) {
        this.negativeNumber = negativeNumber;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public void setQuarterResponseRate(String quarterResponseRate) {
        this.quarterResponseRate = quarterResponseRate;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }

    /**
     * Replaces null with "" on each read without changing the field: setFansAmount(null) followed
     * by getFansAmount() returns "".
     */
    private String defaultValue(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
}
