/*
 * Gson model for a baseball match score, keyed by period. Current, Normaltime and Period1 to
 * Period10 each map to a small nested bean that holds a match id, two team values and a type code,
 * and mqttName carries one extra string. The message's own match id is the matchId field inherited
 * from PsBean, which getMatchId and setMatchId read and write. A key missing from the JSON leaves
 * its object field null, and inside the nested beans it leaves the int fields at 0, so 0 cannot be
 * told apart from an absent value.
 */
package com.mitebex.mobile1.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class BaseballMatchScore extends PsBean {
    @SerializedName("Current")
    private CurrentBean Current;
    @SerializedName("Normaltime")
    private NormaltimeBean Normaltime;
    @SerializedName("Period1")
    private PeriodBean Period1;
    @SerializedName("Period10")
    private PeriodBean Period10;
    @SerializedName("Period2")
    private PeriodBean Period2;
    @SerializedName("Period3")
    private PeriodBean Period3;
    @SerializedName("Period4")
    private PeriodBean Period4;
    @SerializedName("Period5")
    private PeriodBean Period5;
    @SerializedName("Period6")
    private PeriodBean Period6;
    @SerializedName("Period7")
    private PeriodBean Period7;
    @SerializedName("Period8")
    private PeriodBean Period8;
    @SerializedName("Period9")
    private PeriodBean Period9;
    /**
     * A plain string copied from the JSON key of the same name. Nothing in this class reads or
     * checks it.
     */
    @SerializedName("mqttName")
    private String mqttName;

    /**
     * CurrentBean, NormaltimeBean and PeriodBean declare the same four fields with the same keys.
     * Because they are separate types, a value of one cannot be assigned to a field of another
     * without copying.
     */
    public static class CurrentBean {
        /**
         * Each nested bean carries its own matchId, separate from the one the outer class
         * inherits, and nothing here keeps the two equal.
         */
        @SerializedName("matchId")
        private int matchId;
        /**
         * team1 and team2 are ints, so Gson parsing fails on a JSON number with a fraction or one
         * beyond the int range; it does not round the value.
         */
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        /**
         * Kept as a string with no check, so any code value passes through unchanged.
         */
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return this.matchId;
        }

        public int getTeam1() {
            return this.team1;
        }

        public int getTeam2() {
            return this.team2;
        }

        public String getTypeCode() {
            return this.typeCode;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public void setTeam1(int team1) {
            this.team1 = team1;
        }

        public void setTeam2(int team2) {
            this.team2 = team2;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }
    }

    /**
     * Same shape as CurrentBean; in this class it is used only for the Normaltime key.
     */
    public static class NormaltimeBean {
        @SerializedName("matchId")
        private int matchId;
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return this.matchId;
        }

        public int getTeam1() {
            return this.team1;
        }

        public int getTeam2() {
            return this.team2;
        }

        public String getTypeCode() {
            return this.typeCode;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public void setTeam1(int team1) {
            this.team1 = team1;
        }

        public void setTeam2(int team2) {
            this.team2 = team2;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }
    }

    /**
     * One type is shared by all ten PeriodN fields, whereas Current and Normaltime each have their
     * own type.
     */
    public static class PeriodBean {
        @SerializedName("matchId")
        private int matchId;
        @SerializedName("team1")
        private int team1;
        @SerializedName("team2")
        private int team2;
        @SerializedName("typeCode")
        private String typeCode;

        public int getMatchId() {
            return this.matchId;
        }

        public int getTeam1() {
            return this.team1;
        }

        public int getTeam2() {
            return this.team2;
        }

        public String getTypeCode() {
            return this.typeCode;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public void setTeam1(int team1) {
            this.team1 = team1;
        }

        public void setTeam2(int team2) {
            this.team2 = team2;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }
    }

    public CurrentBean getCurrent() {
        return this.Current;
    }

    /**
     * Returns the inherited matchId field, which is the outer message id, not the matchId of any
     * nested bean.
     */
    @Override
    public int getMatchId() {
        return this.matchId;
    }

    public String getMqttName() {
        return this.mqttName;
    }

    /**
     * Returns the nested bean, not a score value. It is null when the JSON had no Normaltime key.
     */
    public NormaltimeBean getNormaltime() {
        return this.Normaltime;
    }

    public PeriodBean getPeriod1() {
        return this.Period1;
    }

    public PeriodBean getPeriod10() {
        return this.Period10;
    }

    public PeriodBean getPeriod2() {
        return this.Period2;
    }

    public PeriodBean getPeriod3() {
        return this.Period3;
    }

    public PeriodBean getPeriod4() {
        return this.Period4;
    }

    public PeriodBean getPeriod5() {
        return this.Period5;
    }

    public PeriodBean getPeriod6() {
        return this.Period6;
    }

    public PeriodBean getPeriod7() {
        return this.Period7;
    }

    public PeriodBean getPeriod8() {
        return this.Period8;
    }

    public PeriodBean getPeriod9() {
        return this.Period9;
    }

    public void setCurrent(CurrentBean currentBean) {
        this.Current = currentBean;
    }

    /**
     * Writes only the outer matchId; the nested beans keep their own values.
     */
    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    public void setNormaltime(NormaltimeBean normaltimeBean) {
        this.Normaltime = normaltimeBean;
    }

    public void setPeriod1(PeriodBean periodBean) {
        this.Period1 = periodBean;
    }

    public void setPeriod10(PeriodBean periodBean) {
        this.Period10 = periodBean;
    }

    public void setPeriod2(PeriodBean periodBean) {
        this.Period2 = periodBean;
    }

    public void setPeriod3(PeriodBean periodBean) {
        this.Period3 = periodBean;
    }

    public void setPeriod4(PeriodBean periodBean) {
        this.Period4 = periodBean;
    }

    public void setPeriod5(PeriodBean periodBean) {
        this.Period5 = periodBean;
    }

    public void setPeriod6(PeriodBean periodBean) {
        this.Period6 = periodBean;
    }

    public void setPeriod7(PeriodBean periodBean) {
        this.Period7 = periodBean;
    }

    public void setPeriod8(PeriodBean periodBean) {
        this.Period8 = periodBean;
    }

    public void setPeriod9(PeriodBean periodBean) {
        this.Period9 = periodBean;
    }
}
