/*
 * Three season leader entries, each a first and second team for one metric, read-only.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 赛季球队之最：进攻、防守、胜率
 */
public class MatchLibInfoSeasonTeamStat {
    private MatchLibInfoSeasonTeamStatItem attack;
    private MatchLibInfoSeasonTeamStatItem defend;
    /**
     * Each entry holds its own label in its name field.
     */
    private MatchLibInfoSeasonTeamStatItem wRate;

    public MatchLibInfoSeasonTeamStatItem getAttack() {
        return attack;
    }

    public MatchLibInfoSeasonTeamStatItem getDefend() {
        return defend;
    }

    public MatchLibInfoSeasonTeamStatItem getWRate() {
        return wRate;
    }
}
