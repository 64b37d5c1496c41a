/*
 * Gson-mapped comment record whose getters derive some results instead of returning the stored
 * field. The id, comment type and news id each fall back on another field when the main value is
 * missing, and the title is cut from HTML paragraph markup down to its leading text. The parent
 * field holds another instance of this class, deserialized recursively from the nested JSON
 * object. Setters store raw values, so the derived getters may report something other than what
 * was just set.
 */
package com.mitebex.mobile1.information.ui.personal.bean.info;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 新闻评论bean
 */
public class InfoCommentBean {

    @SerializedName("commenId")
    private String commenId;//评论id，为空或为"0"时取replyId

    /**
     * Gson reads this from "mainCommentId" or, when that key is absent, from "parentId"; being an
     * int, it stays 0 if neither key is sent.
     */
    @SerializedName(value = "mainCommentId", alternate = {"parentId"})
    private int mainCommentId;

    @SerializedName("commentType")
    private int commentType;//评论类型

    @SerializedName("content")
    private String content;//评论内容

    @SerializedName("createdDate")
    private String createdDate;//评论日期

    @SerializedName("headImgUrl")
    private String headImgUrl;//头像

    @SerializedName("imgUrl")
    private List<String> imgUrl;//图片

    @SerializedName("imgUrl1")
    private String imgUrl1;//图片

    @SerializedName("imgUrl2")
    private String imgUrl2;//图片

    @SerializedName("imgUrl3")
    private String imgUrl3;//图片

    @SerializedName("isCommentOrReply")
    private int isCommentOrReply;//大于0时减1作为评论类型

    @SerializedName("isLike")
    private boolean isLike;//是否点赞

    @SerializedName("likeCount")
    private int likeCount;//点赞数量

    @SerializedName("mediaType")
    private int mediaType;//媒体类型

    @SerializedName("newsId")//为空时取originalId
    private String newsId;//新闻id

    @SerializedName("nickName")
    private String nickName;//昵称

    @SerializedName("originalId")
    private String originalId;//新闻原始id

    @SerializedName("replyId")
    private String replyId;

    @SerializedName("sonNum")
    private int sonNum;//子评论数量

    @SerializedName("title")
    private String title;//标题

    @SerializedName("type")
    private int type;

    @SerializedName("userId")
    private String userId;

    @SerializedName("videoCoverUrl")
    private String videoCoverUrl;//视频封面图

    @SerializedName("videoUrl")
    private String videoUrl;//视频

    @SerializedName("meReply")
    String meReply;

    /**
     * Null when the key is absent, and getParent returns it with no fallback.
     */
    @SerializedName("parent")
    private InfoCommentBean parent;

    /**
     * Example: commenId "0" with replyId "57" gives "57"; a null or empty commenId also gives
     * replyId, which can itself be null.
     */
    public String getCommenId() {
        if (TextUtils.isEmpty(commenId) || commenId.equals("0"))
            return replyId;
        return commenId;
    }

    /**
     * Example: isCommentOrReply 2 gives 1 and 1 gives 0, overriding commentType; 0, a negative
     * value or a missing key falls through to commentType.
     */
    public int getCommentType() {
        if (isCommentOrReply > 0)
            return isCommentOrReply - 1;
        return commentType;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }

    public int getIsCommentOrReply() {
        return isCommentOrReply;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getMainCommentId() {
        return mainCommentId;
    }

    public String getMeReply() {
        return meReply;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * The fallback goes through getOriginalId, so the result is null when neither key was sent.
     */
    public String getNewsId() {
        if (TextUtils.isEmpty(newsId)) return getOriginalId();
        return newsId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOriginalId() {
        return originalId;
    }

    public InfoCommentBean getParent() {
        return parent;
    }

    public String getReplyId() {
        return replyId;
    }

    public int getSonNum() {
        return sonNum;
    }

    /**
     * Example: "<p>Hi<img src=x></p>" loses both paragraph tags to give "Hi<img src=x>", then is
     * cut before "<img" to "Hi". A title without "<p>" is returned untouched even if it holds an
     * image tag, and null or empty titles come back as they are.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title) || !title.contains("<p>")) {
            return title;
        } else {
            // replace is literal; replaceAll treats "</p>" as a regular expression, but it has no
            // special characters, so it also removes the tag literally.
            String s = title.replace("<p>", "").replaceAll("</p>", "");
            // Only the first image tag counts: it and everything after it, including later text,
            // are dropped.
            if (s.indexOf("<img") > -1)
                return s.substring(0, s.indexOf("<img"));
            return s;
        }
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setCommenId(String commenId) {
        this.commenId = commenId;
    }

    /**
     * A value set here stays hidden from getCommentType while isCommentOrReply is above zero.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public void setImgUrl3(String imgUrl3) {
        this.imgUrl3 = imgUrl3;
    }

    public void setIsCommentOrReply(int isCommentOrReply) {
        this.isCommentOrReply = isCommentOrReply;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMainCommentId(int mainCommentId) {
        this.mainCommentId = mainCommentId;
    }

    public void setMeReply(String meReply) {
        this.meReply = meReply;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Setting null or an empty string here makes getNewsId return originalId instead.
     */
    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setParent(InfoCommentBean parent) {
        this.parent = parent;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    /**
     * Stored raw; getTitle strips paragraph markup again on every read.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
