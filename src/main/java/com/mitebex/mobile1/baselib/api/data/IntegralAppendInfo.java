/*
 * Standings notes: two ranking-rule texts, cnRankingRule and enRankingRule, plus the competition
 * format in gameMode.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 积分榜说明：排名规则与赛制 */
public class IntegralAppendInfo {
    public String cnRankingRule;
    public String enRankingRule;
    public String gameMode;
}
