/*
 * Pairs host and away statistics for one game; either is null if absent from the data.
 */
package com.mitebex.mobile1.match.model.dota;

/**
 * MOBA 一局双方的统计
 */
public class DotaOutsStatisticRes {

    private DotaOutsStatistic host;
    private DotaOutsStatistic away;

    public DotaOutsStatistic getHost() {
        return host;
    }

    public DotaOutsStatistic getAway() {
        return away;
    }
}
