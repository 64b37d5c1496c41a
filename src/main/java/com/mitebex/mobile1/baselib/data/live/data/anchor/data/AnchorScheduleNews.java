/*
 * Read-only news item; mediaType and commentCount are ints that default to 0 when absent, so a
 * missing mediaType is never read as video.
 */
package com.mitebex.mobile1.baselib.data.live.data.anchor.data;

/** 主播日程里的资讯条目；mediaType 1 为视频 */
public class AnchorScheduleNews {
    private String title;
    private String imgUrl;
    private int mediaType;
    private int commentCount;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
