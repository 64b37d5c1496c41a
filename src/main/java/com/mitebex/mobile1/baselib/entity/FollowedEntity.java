package com.mitebex.mobile1.baselib.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地记录的已关注比赛：登录用户记 userId，未登录记 deviceId
 */
@Entity
public class FollowedEntity {
    /**
     * Leave this at 0 on new rows so Room assigns it; the getter and setter let Room reach the
     * private field.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String matchId;
    private String sportType;
    private String userId;
    private String deviceId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
