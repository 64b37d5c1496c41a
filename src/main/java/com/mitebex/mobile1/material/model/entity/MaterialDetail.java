/*
 * A read-only holder that Gson fills from both the detail reply and the buy reply. Getters return
 * the fields exactly as parsed. An absent canView parses as false, so a reply without that key
 * reads as not viewable.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 方案详情（详情页、购买接口的返回）：标题、正文、价格、发布时间、浏览数、作者，以及当前用户能否看正文。
 */
public class MaterialDetail {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("price")
    private String price;
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * A primitive long, so a missing views value reads as 0.
     */
    @SerializedName("views")
    private long views;
    /** 已购买或免费，可以看正文 */
    @SerializedName("canView")
    private boolean canView;
    /**
     * Uses the same AuthorVo type as MaterialData, so list replies and detail replies parse author
     * fields identically.
     */
    @SerializedName("authorVo")
    private MaterialData.AuthorVo authorVo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getViews() {
        return views;
    }

    public boolean isCanView() {
        return canView;
    }

    public MaterialData.AuthorVo getAuthorVo() {
        return authorVo;
    }
}
