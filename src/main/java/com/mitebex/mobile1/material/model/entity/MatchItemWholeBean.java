/*
 * A read-only holder filled by Gson that exposes only the match start time. If matchTime is absent
 * it stays 0.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 有料首页推荐的一场比赛；matchTime 为开赛时间（毫秒，0 表示未知）。
 */
public class MatchItemWholeBean {
    @SerializedName("matchTime")
    private long matchTime;

    public long getMatchTime() {
        return matchTime;
    }
}
