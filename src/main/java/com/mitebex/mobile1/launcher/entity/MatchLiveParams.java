/*
 * Adds a match id and a sport id to LiveParams. Because it is a subclass, LiveLauncher and
 * ParamsUtil accept it wherever LiveParams is expected.
 */
package com.mitebex.mobile1.launcher.entity;

/**
 * 从赛事进入直播间的参数（事件 KEY_START_LIVE_MATCH_DETAILACTIVITY），
 * 与 LiveParams 一样经 LiveLauncher 打开直播间，另带所属比赛。
 */
public class MatchLiveParams extends LiveParams {

    private String matchId;
    private String sportId;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }
}
