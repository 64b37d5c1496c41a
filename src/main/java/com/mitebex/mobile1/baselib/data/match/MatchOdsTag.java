/*
 * Mutable local snapshot of one odds line: match id, odds type, main value and two side values.
 * Every field has a setter, and every field except matchId has a getter.
 */
package com.mitebex.mobile1.baselib.data.match;

/** 一场比赛某个盘口的最新指数（本地记录，比较涨跌用） */
public class MatchOdsTag {
    private String matchId;
    private int oddType;
    /**
     * Stored as text, so parse before comparing, since text order puts "10.5" before "9.5".
     */
    private String value;
    private String valueForType1;
    private String valueForType2;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getOddType() {
        return oddType;
    }

    public void setOddType(int oddType) {
        this.oddType = oddType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }
}
