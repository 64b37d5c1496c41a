/*
 * Gift point record for a live stream, read by Gson from the annotated JSON keys. It also carries
 * two extra fields, errCode and errMsg, that are filled in locally rather than from the backend,
 * to report a failure alongside the record. All state is plain fields with paired getters and
 * setters, and toString prints every field for logging.
 */
package com.mitebex.mobile1.baselib.data.live;

import com.google.gson.annotations.SerializedName;

/**
 * 礼物积分（直播）
 */
public class GiftPointLive {

    @SerializedName("id")
    private String id;

    @SerializedName("userId")
    private String userId;

    @SerializedName("changeAmount")
    private int changeAmount;

    @SerializedName("businessId")
    private int businessId;

    @SerializedName("actionId")
    private int actionId;

    @SerializedName("leftAmount")
    private String leftAmount;

    @SerializedName("relatedId")
    private String relatedId;

    @SerializedName("createTime")
    private String createTime;

    /**
     * Defaults to 1. Gson keeps that default when the JSON has no giftType key, because it builds
     * the object through the implicit no-argument constructor and field initializers run.
     */
    @SerializedName("giftType")
    private int giftType = 1;

    // 以下字段非后端返回结果

    private int errCode = Integer.MIN_VALUE; // 错误码

    private String errMsg; // 错误描述


    public int getActionId() {
        return actionId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getChangeAmount() {
        return changeAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getId() {
        return id;
    }

    public String getLeftAmount() {
        return leftAmount;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setChangeAmount(int changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftAmount(String leftAmount) {
        this.leftAmount = leftAmount;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "GiftPoint{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", changeAmount=" + changeAmount +
                ", businessId=" + businessId +
                ", actionId=" + actionId +
                ", leftAmount='" + leftAmount + '\'' +
                ", relatedId='" + relatedId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", giftType=" + giftType +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
