/*
 * Wraps one achievement icon's resource id, fixed at construction.
 */
package com.mitebex.mobile1.match.model;

/**
 * 比赛列表一行里的一个成就图标
 */
public class MatchAchieveData {
    private final int resId;

    public MatchAchieveData(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
