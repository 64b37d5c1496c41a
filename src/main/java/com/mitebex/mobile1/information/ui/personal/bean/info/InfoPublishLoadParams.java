/*
 * Request parameters that Gson writes out as JSON under the keys userId, mediaType and
 * reviewStatus. All three are set together by the constructor and can be changed later through the
 * setters. A null value is left out of the output unless the Gson instance is set to serialize
 * nulls.
 */
package com.mitebex.mobile1.information.ui.personal.bean.info;

import com.google.gson.annotations.SerializedName;

/**
 * 个人发布资讯列表请求参数
 */
public class InfoPublishLoadParams {

    @SerializedName("userId")
    private String userId;//用户id

    @SerializedName("mediaType")
    private String mediaType;//类型

    @SerializedName("reviewStatus")
    private String reviewStatus;//审核状态

    /**
     * Arguments are stored as given, with no checks; mediaType and reviewStatus are strings, so
     * numeric codes must be passed as text, such as "1" rather than 1.
     */
    public InfoPublishLoadParams(String userId, String mediaType, String reviewStatus) {
        this.userId = userId;
        this.mediaType = mediaType;
        this.reviewStatus = reviewStatus;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
