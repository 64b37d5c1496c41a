/*
 * One comment row whose item type is fixed at 1, whatever the data says. Most fields are only
 * read. Like count, like state and reply count have setters, so the UI can update a row in place
 * after a like or a reply without reloading the page. parent is another CommitBean, so a chain of
 * replies nests one object inside another.
 */
package com.mitebex.mobile1.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 资讯详情下的一条评论（列表项类型 1）：作者、内容、最多三张图或一段视频、点赞与回复数；
 * parent 为被回复的评论。
 */
public class CommitBean implements MultiItemEntity {

    private String id;
    private String userId;
    private String nickName;
    private String headImgUrl;
    private String content;
    private String createdTime;
    private String imgUrl1;
    private String imgUrl2;
    private String imgUrl3;
    private String videoUrl;
    private String videoCoverUrl;
    private int likeCount;
    private boolean isLike;
    private int sonNum;
    /**
     * Same type as this class, so each level of a reply chain is a full comment object with its
     * own counts.
     */
    private CommitBean parent;

    @Override
    public int getItemType() {
        // Constant, unlike ArticleBean and InfoNews, which return a stored item type.
        return 1;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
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

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Lets the UI change the displayed count locally, for example from 4 to 5 after a like,
     * keeping it in step with setLike.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getSonNum() {
        return sonNum;
    }

    /**
     * Adjusted locally when a reply is added, so the shown reply count matches without a new
     * request.
     */
    public void setSonNum(int sonNum) {
        this.sonNum = sonNum;
    }

    public CommitBean getParent() {
        return parent;
    }
}
