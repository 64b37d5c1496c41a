/*
 * Read-only match summary: a long match id, a String sport id, both team names and a cover string.
 * sportId is text, so compare it as a String.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 热门比赛：双方队名、球类与封面 */
public class HotMatchEntity {
    private long matchId;
    private String sportId;
    private String hostTeamName;
    private String guestTeamName;
    private String thumbVid;

    public long getMatchId() {
        return matchId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getThumbVid() {
        return thumbVid;
    }
}
