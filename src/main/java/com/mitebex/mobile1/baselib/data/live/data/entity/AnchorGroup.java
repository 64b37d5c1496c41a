/*
 * Read-only tab entry: a group id and name, plus the tournamentId it maps to, all kept as strings.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 直播分组（页签）
 */
public class AnchorGroup {
    private String liveGroupId;
    private String liveGroupName;
    private String tournamentId;

    public String getLiveGroupId() {
        return liveGroupId;
    }

    public String getLiveGroupName() {
        return liveGroupName;
    }

    public String getTournamentId() {
        return tournamentId;
    }
}
