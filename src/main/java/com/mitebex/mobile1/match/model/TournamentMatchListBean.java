package com.mitebex.mobile1.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;

public class TournamentMatchListBean implements MultiItemEntity {
    public int sportId;//--1吃鸡2王者荣耀3 LOL 4英雄联盟手游 5穿越火线6三国杀7第五人格8魔兽争霸 9王者荣耀海外服
    public String bo;//--2：bo2  3:bo3  5:bo5
    public String id;//--比赛id
    public String awayTeamId;//--客队id
    public String awayTeamLogo;//--客队logo
    public String awayTeamName;//--客队名称
    public String awayTeamScore;//--客队比分
    public String homeTeamId;//--主队id
    public String homeTeamLogo;//--主队logo
    public String homeTeamName;//--主队名称
    public String homeTeamScore;//--主队比分
    public int hasLive;//--0暂无直播1有直播
    public int status;//--1 开始 0 结束
    public int hasFollow;// 比赛是否关注 0:否 ;1:是
    public int lmtMode; //	小楼模式  0：正常模式 1：小楼模式


    /**
     * Kept as text ("1" or "0"), so compare it as a string.
     */
    public String isVisible;// 是否可显 1:显示 0 ：隐藏
    public String stageId;// 赛事ID
    public String stageName;// 赛事名称
    /**
     * The values match MatchStatusCode codes, but this is a String and must be parsed to int
     * before typeOfValue.
     */
    public String statusCode;// 赛程状态  0: 未开始 1:上半场 2：下半场 10:进行中 30:暂停 40:取消 41:延期 42:推迟 43:中断
    public String winner;// 获胜队  1:主队 ; 2：客队
    public String tournamentLogo;// 赛事logo
    public String matchTime;
    public String tournamentName; // 赛事名称
    public String tournamentId; // 赛事ID
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_DEFAULT = 0;
    /**
     * Match rows use ITEM_DEFAULT. Title rows are built with the three-argument constructor.
     */
    public int itemType = ITEM_DEFAULT;

    public TournamentMatchListBean() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Sets only time, stage name and type, so the team, score and status fields stay null.
     */
    public TournamentMatchListBean(String matchTime, String stageName, int itemType) {
        this.matchTime = matchTime;
        this.stageName = stageName;
        this.itemType = itemType;
    }
}
