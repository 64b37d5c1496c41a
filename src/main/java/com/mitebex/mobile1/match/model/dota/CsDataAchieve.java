/*
 * Carries one team's CS achievement counts as text; with no setters, each field holds either the
 * parsed value or null.
 */
package com.mitebex.mobile1.match.model.dota;

/**
 * CS 一队在统计场次中的成就次数：胜场、R1 / R16 手枪局胜、先胜五轮、先胜十轮
 */
public class CsDataAchieve {

    private String winCount;
    private String r1Count;
    private String r16Count;
    private String win5Count;
    private String win10Count;

    public String getWinCount() {
        return winCount;
    }

    public String getR1Count() {
        return r1Count;
    }

    public String getR16Count() {
        return r16Count;
    }

    public String getWin5Count() {
        return win5Count;
    }

    public String getWin10Count() {
        return win10Count;
    }
}
