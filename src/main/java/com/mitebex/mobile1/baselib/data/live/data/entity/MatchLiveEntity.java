/*
 * Read-only card data for a live match room: anchor id and name, head and cover images, a title
 * and a viewer count. The count is kept as a String, so formatting it needs parsing first.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 正在直播的比赛：主播、封面、标题与观看数 */
public class MatchLiveEntity {
    private String anchorId;
    private String nickname;
    private String liveHeadImage;
    private String liveImage;
    private String liveTitle;
    private String scanCount;

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLiveHeadImage() {
        return liveHeadImage;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getScanCount() {
        return scanCount;
    }
}
