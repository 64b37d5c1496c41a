/*
 * Gson model for a baseball score message. It reuses BasketballScore's Current, Overtime, Period1
 * to Period6 and periodType, and adds Normaltime and Period7 to Period10, so one object covers ten
 * periods. Each field is filled from the JSON key named in its annotation, and a key missing from
 * the JSON leaves the field null. The class only stores and returns these values.
 */
package com.mitebex.mobile1.common.im.entity;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;

public class BaseballAllScore extends BasketballScore {
    /**
     * Uses the score bean type, like the inherited Current and Overtime, not the period item type
     * that every PeriodN field uses.
     */
    @SerializedName("Normaltime")
    private MatchScheduleTodayPeriodItemScoreBean Normaltime;
    /**
     * Period7 to Period10 continue the numbering of the inherited Period1 to Period6 and share
     * their item bean type. Gson matches fields by key name, so the order of declaration does not
     * matter.
     */
    @SerializedName("Period10")
    private MatchScheduleTodayPeriodItemBean Period10;
    @SerializedName("Period7")
    private MatchScheduleTodayPeriodItemBean Period7;
    @SerializedName("Period8")
    private MatchScheduleTodayPeriodItemBean Period8;
    @SerializedName("Period9")
    private MatchScheduleTodayPeriodItemBean Period9;

    public MatchScheduleTodayPeriodItemScoreBean getNormaltime() {
        return this.Normaltime;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod10() {
        return this.Period10;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod7() {
        return this.Period7;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod8() {
        return this.Period8;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod9() {
        return this.Period9;
    }

    public void setNormaltime(MatchScheduleTodayPeriodItemScoreBean matchScheduleTodayPeriodItemScoreBean) {
        this.Normaltime = matchScheduleTodayPeriodItemScoreBean;
    }

    public void setPeriod10(MatchScheduleTodayPeriodItemBean matchScheduleTodayPeriodItemBean) {
        this.Period10 = matchScheduleTodayPeriodItemBean;
    }

    public void setPeriod7(MatchScheduleTodayPeriodItemBean matchScheduleTodayPeriodItemBean) {
        this.Period7 = matchScheduleTodayPeriodItemBean;
    }

    public void setPeriod8(MatchScheduleTodayPeriodItemBean matchScheduleTodayPeriodItemBean) {
        this.Period8 = matchScheduleTodayPeriodItemBean;
    }

    public void setPeriod9(MatchScheduleTodayPeriodItemBean matchScheduleTodayPeriodItemBean) {
        this.Period9 = matchScheduleTodayPeriodItemBean;
    }
}
