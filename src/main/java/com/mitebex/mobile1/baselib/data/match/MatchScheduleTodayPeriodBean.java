/*
 * Wraps one score object, current, which is exposed only through a getter and has no setter.
 */
package com.mitebex.mobile1.baselib.data.match;

/**
 * 比赛当前一节/一局的比分
 */
public class MatchScheduleTodayPeriodBean {
    private MatchScheduleTodayPeriodItemScoreBean current;

    public MatchScheduleTodayPeriodItemScoreBean getCurrent() {
        return current;
    }
}
