/*
 * Read-only live card fields: a screenshot URL, a head image URL, a nickname, a title and two
 * counters, browseNum and scanCount, which are both kept as strings and never parsed here.
 */
package com.mitebex.mobile1.baselib.data.live.data.anchor.data;

/** 主播日程里的直播卡片 */
public class AnchorScheduleLive {
    private String screenShotUrl;
    private String headImageUrl;
    private String nickName;
    private String browseNum;
    private String scanCount;
    private String title;

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public String getScanCount() {
        return scanCount;
    }

    public String getTitle() {
        return title;
    }
}
