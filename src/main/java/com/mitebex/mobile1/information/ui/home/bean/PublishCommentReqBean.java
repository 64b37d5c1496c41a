/*
 * Request body for posting a comment, filled through setters before it is sent. Only content,
 * userId, newsId and replyId can be read back; the other fields are write-only in this class.
 */
package com.mitebex.mobile1.information.ui.home.bean;

/**
 * 发表评论的请求体：评论的各字段，newsId 为所评内容，replyId 为所回复的评论。
 */
public class PublishCommentReqBean {

    private String id;
    private String commentType;
    private String content;
    private String createdBy;
    /**
     * Dates are plain strings, and no format is enforced here.
     */
    private String createdDate;
    private String lastModifiedBy;
    private String lastModifiedDate;
    /**
     * Like every field here, likeCount is a string, so callers pass numbers as text.
     */
    private String likeCount;
    private String mainCommentId;
    private String nickName;
    private String userId;
    private String newsId;
    private String replyId;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setMainCommentId(String mainCommentId) {
        this.mainCommentId = mainCommentId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
