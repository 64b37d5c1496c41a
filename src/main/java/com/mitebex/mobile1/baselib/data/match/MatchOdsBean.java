/*
 * Odds for one match, keyed by play-type number. Gson's @SerializedName maps the JSON keys "1",
 * "2", "3", "121", "122" and "128" to fields, because a Java identifier cannot start with a digit.
 * A key missing from the payload makes its getter return null, and Gson skips any key not listed
 * here.
 */
package com.mitebex.mobile1.baselib.data.match;

import com.google.gson.annotations.SerializedName;

/**
 * 一场比赛各玩法的指数，键为玩法编号（1、2、3；篮球 121、122、128）
 */
public class MatchOdsBean {
    @SerializedName("1")
    private MatchOdsItemBean _1;
    @SerializedName("2")
    private MatchOdsItemBean _2;
    @SerializedName("3")
    private MatchOdsItemBean _3;
    @SerializedName("121")
    private MatchOdsItemBean _121;
    @SerializedName("122")
    private MatchOdsItemBean _122;
    @SerializedName("128")
    private MatchOdsItemBean _128;

    public MatchOdsItemBean get_1() {
        return _1;
    }

    public MatchOdsItemBean get_2() {
        return _2;
    }

    public MatchOdsItemBean get_3() {
        return _3;
    }

    public MatchOdsItemBean get_121() {
        return _121;
    }

    public MatchOdsItemBean get_122() {
        return _122;
    }

    public MatchOdsItemBean get_128() {
        return _128;
    }
}
