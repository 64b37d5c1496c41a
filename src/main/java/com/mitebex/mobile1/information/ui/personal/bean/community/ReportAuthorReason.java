/*
 * Gson-mapped report entry that holds a reason text, numeric id, type and sort values, and a
 * nested post. Only getReason and getTopic guard against a missing field: they return an empty
 * string and a new CommunityPost, so callers can use them without a null check.
 */
package com.mitebex.mobile1.information.ui.personal.bean.community;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.information.data.CommunityPost;

/**
 * 举报原因
 */
public class ReportAuthorReason {

    public ReportAuthorReason() {
    }

    @SerializedName("content")
    private String content;

    @SerializedName("entity")
    private Object entity;

    @SerializedName("id")
    private int id;

    @SerializedName("reason")
    private String reason;

    @SerializedName("reportType")
    private int reportType;

    @SerializedName("sort")
    private int sort;

    @SerializedName("topic")
    private CommunityPost topic;

    public String getContent() {
        return content;
    }

    public Object getEntity() {
        return entity;
    }

    public int getId() {
        return id;
    }

    public String getReason() {
        if (reason == null)
            return "";
        return reason;
    }

    public int getReportType() {
        return reportType;
    }

    public int getSort() {
        return sort;
    }

    public CommunityPost getTopic() {
        // The fallback is created on each call and never stored, so changes made to it are lost;
        // call setTopic to keep a post.
        if (topic == null)
            return new CommunityPost();
        return topic;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTopic(CommunityPost topic) {
        this.topic = topic;
    }

}
