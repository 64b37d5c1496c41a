/*
 * Gson-mapped label record that links an id, label text and picture address to a news id. Every
 * field, type included, is a String, so Gson stores numeric JSON values as text and callers must
 * compare them as strings. The getters and setters hold no logic, and any field whose key is
 * missing stays null.
 */
package com.mitebex.mobile1.information.ui.personal.bean.info;

import com.google.gson.annotations.SerializedName;

/**
 * 新闻标签bean
 */
public class InfoNewsLable {

    @SerializedName("id")
    private String id;//id

    @SerializedName("lable")
    private String lable;//标签

    @SerializedName("newsId")
    private String newsId;//资讯id

    @SerializedName("picUrl")
    private String picUrl;//图片

    @SerializedName("referId")
    private String referId;

    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public String getLable() {
        return lable;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getReferId() {
        return referId;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
