/*
 * Tennis score model used by both pushes and match details. It adds the sport id and the first
 * set's game counts to PsBean.
 */
package com.mitebex.mobile1.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 网球比分（推送与比赛详情）：运动类型和第一盘的双方局数。
 */
public class TennisMatchScore extends PsBean {

    private int sportId;

    /**
     * The JSON key is the capitalised Period1, and this annotation maps it to the lowercase field.
     * Without it Gson would leave period1 null.
     */
    @SerializedName("Period1")
    private PeriodBean period1;

    public int getSportId() {
        return sportId;
    }

    /**
     * Null when the payload has no Period1. Check it before calling getTeam1 or getTeam2.
     */
    public PeriodBean getPeriod1() {
        return period1;
    }

    /**
     * 一盘的比分：team1 主队，team2 客队。
     */
    public static class PeriodBean {

        private int team1;

        private int team2;

        public int getTeam1() {
            return team1;
        }

        public int getTeam2() {
            return team2;
        }
    }
}
