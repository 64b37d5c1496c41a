/*
 * Holds a list item's footer counts and like state, all set by the one constructor. The fields are
 * public and mutable, so callers can adjust them afterwards.
 */
package com.mitebex.mobile1.information.data;

/**
 * 列表项底部功能栏：评论数、点赞数、分享数与是否已点赞。
 */
public class InfoFunctionItemData {

    public int commentCount;
    public int likeCount;
    public int shareCount;
    public boolean isLike;

    public InfoFunctionItemData(int commentCount, int likeCount, int shareCount, boolean isLike) {
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.isLike = isLike;
    }
}
