/*
 * Relative request paths for match details, following, people, and purchase permission. Each one
 * is built once at class load from a prefix in StringChartEncrypt and a fixed suffix, and callers
 * put BaseHttpApi.getBaseUrl() in front. Every path uses the score-service prefix except
 * purchaseAuthUrl, which uses the usercenter prefix.
 */
package com.mitebex.mobile1.baselib.constant;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;

/**
 * 比赛详情公用接口的路径（接在 BaseHttpApi.getBaseUrl() 后面）
 */
public class CommonHttpConstant {

    /**
     * Shared prefix for the score paths. Static fields initialise in declaration order, so this
     * field must stay above every field that uses it.
     */
    private static final String scoreUrl = StringChartEncrypt.url_qiu + "-score";

    /** 比赛基本信息 */
    public static final String matchInfoUrl = scoreUrl + "/v5/match/info";
    /** 比赛详情页的扩展信息 */
    public static final String matchInfoDetailsUrl = scoreUrl + "/v5/match/info/details";
    /** 比赛概况 */
    public static final String matchSurveyUrl = scoreUrl + "/v5/match/survey";
    /** 竞猜投票 */
    public static final String matchGuessUrl = scoreUrl + "/v5/match/guess";
    /** 让球投票 */
    public static final String matchPointsUrl = scoreUrl + "/v5/match/points";
    /** 大小球投票 */
    public static final String matchSizeUrl = scoreUrl + "/v5/match/size";
    /** 关注 / 取消关注比赛 */
    public static final String followMatchUrl = scoreUrl + "/v5/match/follow";
    /**
     * Unfollowing has its own path instead of a flag on the follow request; the Asian-handicap
     * pair below works the same way.
     */
    public static final String unfollowMatchUrl = scoreUrl + "/v5/match/unfollow";
    /** 关注 / 取消关注亚盘 */
    public static final String followAsianUrl = scoreUrl + "/v5/asian/follow";
    public static final String unfollowAsianUrl = scoreUrl + "/v5/asian/unfollow";
    /** 球员、教练、裁判资料 */
    public static final String playerInfoUrl = scoreUrl + "/v5/player/info";
    /**
     * Same path as playerInfoUrl with /detail added.
     */
    public static final String playerInfoDetailUrl = scoreUrl + "/v5/player/info/detail";
    public static final String coachInfoUrl = scoreUrl + "/v5/coach/info";
    public static final String refereeInfoUrl = scoreUrl + "/v5/referee/info";
    /** 付费内容的购买权限 */
    public static final String purchaseAuthUrl = StringChartEncrypt.url_qiu + "-usercenter/v1/purchase/auth";
}
