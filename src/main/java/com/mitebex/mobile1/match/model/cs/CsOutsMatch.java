/*
 * Holds one battle's halves and away achievement list, or a failure marker. The no-arg constructor
 * leaves failed false; new CsOutsMatch(true) makes a result whose lists are null, so check
 * isFailed before reading them.
 */
package com.mitebex.mobile1.match.model.cs;

import java.util.List;

/**
 * CS 一局的赛况：各半场回合，以及客队成就列表；failed 表示请求失败时的占位结果
 */
public class CsOutsMatch {

    private List<CsOutsHalf> halfList;
    private List<Object> awayAchieveList;
    private transient boolean failed;

    public CsOutsMatch() {
    }

    public CsOutsMatch(boolean failed) {
        this.failed = failed;
    }

    public List<CsOutsHalf> getHalfList() {
        return halfList;
    }

    public List<Object> getAwayAchieveList() {
        return awayAchieveList;
    }

    public boolean isFailed() {
        return failed;
    }
}
