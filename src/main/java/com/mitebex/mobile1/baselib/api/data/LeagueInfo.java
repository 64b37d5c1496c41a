/*
 * League profile card data read through getters; the counts and the player value arrive as display
 * strings, not numbers.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 资料库赛事信息：名称、图标、球队/球员数、身价与关注状态（1 已关注） */
public class LeagueInfo {
    private String cnName;
    private String enName;
    private String logoUrl;
    private String leagueColor;
    private String teamNum;
    private String playerNum;
    private String foreignNum;
    private String playerValue;
    private int followFlag;

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public String getPlayerNum() {
        return playerNum;
    }

    public String getForeignNum() {
        return foreignNum;
    }

    public String getPlayerValue() {
        return playerValue;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    /**
     * The only setter in this class, so the follow state is the one value that can change after
     * loading.
     */
    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }
}
