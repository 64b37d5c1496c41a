/*
 * Gson model for a basketball score message. Current and Overtime hold score beans, Period1 to
 * Period6 hold period item beans, and periodType is a plain int, all filled from the JSON keys
 * named in the annotations. matchId and updateTimestamp come from PsBean: this class reads and
 * writes matchId through its overrides and prints updateTimestamp in toString. BaseballAllScore
 * extends this class to add later periods, so changes to these fields or keys reach that class
 * too.
 */
package com.mitebex.mobile1.common.im.entity;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;

public class BasketballScore extends PsBean {
    @SerializedName("Current")
    private MatchScheduleTodayPeriodItemScoreBean Current;
    @SerializedName("Overtime")
    private MatchScheduleTodayPeriodItemScoreBean Overtime;
    /**
     * Period1 to Period6 share one item bean type, which is distinct from the score bean type of
     * Current and Overtime.
     */
    @SerializedName("Period1")
    private MatchScheduleTodayPeriodItemBean Period1;
    @SerializedName("Period2")
    private MatchScheduleTodayPeriodItemBean Period2;
    @SerializedName("Period3")
    private MatchScheduleTodayPeriodItemBean Period3;
    @SerializedName("Period4")
    private MatchScheduleTodayPeriodItemBean Period4;
    @SerializedName("Period5")
    private MatchScheduleTodayPeriodItemBean Period5;
    @SerializedName("Period6")
    private MatchScheduleTodayPeriodItemBean Period6;
    /**
     * A primitive int, so a missing periodType key leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("periodType")
    private int periodType;

    public MatchScheduleTodayPeriodItemScoreBean getCurrent() {
        return this.Current;
    }

    /**
     * Reads the matchId field inherited from PsBean, and setMatchId below writes the same field.
     * BaseballAllScore does not override either method, so it uses this pair.
     */
    @Override
    public int getMatchId() {
        return this.matchId;
    }

    public MatchScheduleTodayPeriodItemScoreBean getOvertime() {
        return this.Overtime;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod1() {
        return this.Period1;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod2() {
        return this.Period2;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod3() {
        return this.Period3;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod4() {
        return this.Period4;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod5() {
        return this.Period5;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod6() {
        return this.Period6;
    }

    public int getPeriodType() {
        return this.periodType;
    }

    public void setCurrent(MatchScheduleTodayPeriodItemScoreBean matchScheduleTodayPeriodItemScoreBean) {
        this.Current = matchScheduleTodayPeriodItemScoreBean;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setOvertime(MatchScheduleTodayPeriodItemScoreBean matchScheduleTodayPeriodItemScoreBean) {
        this.Overtime = matchScheduleTodayPeriodItemScoreBean;
    }

    public void setPeriod1(MatchScheduleTodayPeriodItemBean matchScheduleTodayPeriodItemBean) {
        this.Period1 = matchScheduleTodayPeriodItemBean;
    }

    public void setPeriod2(MatchScheduleTodayPeriodItemBean matchScheduleTodayPeriodItemBean) {
        this.Period2 = matchScheduleTodayPeriodItemBean;
    }

    public void setPeriod3(MatchScheduleTodayPeriodItemBean matchScheduleTodayPeriodItemBean) {
        this.Period3 = matchScheduleTodayPeriodItemBean;
    }

    public void setPeriod4(MatchScheduleTodayPeriodItemBean matchScheduleTodayPeriodItemBean) {
        this.Period4 = matchScheduleTodayPeriodItemBean;
    }

    public void setPeriod5(MatchScheduleTodayPeriodItemBean matchScheduleTodayPeriodItemBean) {
        this.Period5 = matchScheduleTodayPeriodItemBean;
    }

    public void setPeriod6(MatchScheduleTodayPeriodItemBean matchScheduleTodayPeriodItemBean) {
        this.Period6 = matchScheduleTodayPeriodItemBean;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    /**
     * Prints the beans through their own toString, so a missing key shows as null. matchId is left
     * out while the inherited updateTimestamp is included, and Overtime comes after Period6 rather
     * than in field order.
     */
    @Override
    public String toString() {
        return "BasketballScore{Current=" + this.Current + ", Period1=" + this.Period1 + ", Period2=" + this.Period2 + ", Period3=" + this.Period3 + ", Period4=" + this.Period4 + ", Period5=" + this.Period5 + ", Period6=" + this.Period6 + ", Overtime=" + this.Overtime + ", updateTimestamp=" + this.updateTimestamp + ", periodType=" + this.periodType + '}';
    }
}
