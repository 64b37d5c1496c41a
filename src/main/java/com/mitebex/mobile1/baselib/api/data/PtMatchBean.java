/*
 * Public mutable fields only. Scores and corner counts are ints that default to 0, while times is
 * a string, so the -1 rule must be checked by parsing it or comparing strings.
 */
package com.mitebex.mobile1.baselib.api.data;

/** AI 预测的一场比赛：比分、让球、角球、分析与剩余查看次数 */
public class PtMatchBean {
    public int sportId;
    public String leagueName;
    public String matchTime;
    public int matchStatus;
    public String homeTeamName;
    public String homeTeamLogo;
    public String awayTeamName;
    public String awayTeamLogo;
    public int homeTeamScore;
    public int awayTeamScore;
    public int homeTeamCorner;
    public int awayTeamCorner;
    public String adHText;
    /** 预测命中大小球 */
    public boolean adTotalP;
    public String analysis;
    /** 本月剩余查看次数，-1 为不限 */
    public String times;
}
