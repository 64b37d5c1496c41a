/*
 * Both fields are final, so an instance cannot change after construction; the config is stored by
 * the reference it was given, not copied.
 */
package com.mitebex.mobile1.score.data;

import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;

/**
 * 赛事筛选页确定后发给比分列表的筛选条件：某运动的筛选配置。
 */
public class MatchEventFilterLeagueConfig {

    private final MatchFilterConfig macthFilterConfig;
    private final int sportType;

    public MatchEventFilterLeagueConfig(MatchFilterConfig config, int sportType) {
        this.macthFilterConfig = config;
        this.sportType = sportType;
    }

    public MatchFilterConfig getMacthFilterConfig() {
        return macthFilterConfig;
    }

    public int getSportType() {
        return sportType;
    }
}
