/*
 * Carries one time-label row for the match list: a display value, a boxed matchTime that may be
 * null, and a status, all of which stay settable after construction.
 */
package com.mitebex.mobile1.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 赛事列表 Item bean
 */
public class MatchTimeBean implements MultiItemEntity {

    @SerializedName("matchTime")
    public Long matchTime;
    @SerializedName("value")
    public String value;
    @SerializedName("status")
    public int status;

    public MatchTimeBean(String value, Long matchTime, int status) {
        this.value = value;
        this.matchTime = matchTime;
        this.status = status;
    }

    public Long getMatchTime() {
        return matchTime;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public void setMatchTime(Long matchTime) {
        this.matchTime = matchTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Fixed at 3, so every time row shares one view type whatever its status.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
