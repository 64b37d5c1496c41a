/*
 * Describes a horn item parsed by Gson from the keys articleId, count, hornType and userId, all
 * kept as strings. Every getter routes its field through DefaultV.orEmpty, and the setters store
 * values unchanged.
 */
package com.mitebex.mobile1.baselib.data.live;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.utils.DefaultV;

/**
 * 喇叭
 */
public class HornBean {

    @SerializedName("articleId")
    private String articleId; // 文章id

    /**
     * Arrives as a String rather than a number, so callers must parse it before doing arithmetic
     * on it.
     */
    @SerializedName("count")
    private String count; // 数量

    @SerializedName("hornType")
    private String hornType; // 喇叭类型

    @SerializedName("userId")
    private String userId; // 用户id

    public String getArticleId() {
        return DefaultV.orEmpty(articleId);
    }

    public String getCount() {
        return DefaultV.orEmpty(count);
    }

    public String getHornType() {
        return DefaultV.orEmpty(hornType);
    }

    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setHornType(String hornType) {
        this.hornType = hornType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
