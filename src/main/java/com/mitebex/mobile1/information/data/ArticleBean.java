/*
 * Article data read only through getters; no method in the class assigns the fields. getItemType
 * returns the stored itemType, so a multi-type adapter can choose the row layout from the data
 * itself. getPreview is the only getter that replaces null, with an empty string. Every other
 * reference getter may return null.
 */
package com.mitebex.mobile1.information.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 资讯详情里的文章（也用作相关推荐一行，itemType 0；视频资讯本身 itemType 2，playUrl 为视频地址）。
 */
public class ArticleBean implements MultiItemEntity {

    private String title;
    private String content;
    private String createdDate;
    private String imgUrl;
    private int mediaType;
    private String nickName;
    private String preview;
    private String playUrl;
    /**
     * There is no setter, so the row layout follows whatever value the data arrived with.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPreview() {
        return preview == null ? "" : preview;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
