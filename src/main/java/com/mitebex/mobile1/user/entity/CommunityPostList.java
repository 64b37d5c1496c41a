/*
 * A data holder for one saved or viewed post: text, author details, image and video links, image
 * list, counts and an item type for a multi-type adapter. Every field except videoUrl and itemType
 * is exposed only through a getter.
 */
package com.mitebex.mobile1.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 空间中收藏/浏览过的一条帖子
 */
public class CommunityPostList implements MultiItemEntity {

    private String id;
    private String content;
    private String nickname;
    private String headImgUrl;
    private String imgUrl;
    /**
     * Public and without a getter, so callers read this field directly, unlike the others.
     */
    public String videoUrl;
    /**
     * The getter returns this list reference as stored, so edits made by callers show up here too.
     */
    private List<String> postImgLists;
    private String createdDate;
    private int likeCount;
    private int sonNum;
    /**
     * Left at the Java default 0 until setItemType assigns a value.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getPostImgLists() {
        return postImgLists;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getSonNum() {
        return sonNum;
    }
}
