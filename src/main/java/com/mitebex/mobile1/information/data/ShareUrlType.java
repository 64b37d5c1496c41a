/*
 * Defines the share kinds as the string codes "0" through "5", one public constant per kind. Code
 * that matches them must compare strings, not ints.
 */
package com.mitebex.mobile1.information.data;

public class ShareUrlType {

    /**
     * 邀请朋友的分享
     */
    public static final String USER_INVITE = "0";

    /**
     * 资讯分享
     */
    public static final String INFO_NEWS = "1";

    /**
     * 圈子帖子分享
     */
    public static final String COMMUNITY_POST = "2";
    /**
     * 视频直播间动态分享
     */
    public static final String ANCHOR_DYNAMIC = "3";

    /**
     * 微视频分享
     */
    public static final String MICRO_VIDEO = "4";

    /**
     * 邀请主播的分享
     */
    public static final String ANCHOR_INVITE = "5";

}
