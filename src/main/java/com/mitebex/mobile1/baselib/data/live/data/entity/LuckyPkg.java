/*
 * Read-only bag data except targetTime, which a caller can set. amount and time stay Strings,
 * while duration and targetTime are longs.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 直播间福袋：发放者、金额（分）、时长与开奖时间 */
public class LuckyPkg {
    private String id;
    private String nickname;
    private String amount;
    private String time;
    private long duration;
    private long targetTime;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }

    public long getTargetTime() {
        return targetTime;
    }

    /**
     * Overwrites the stored target time. Nothing in this class relates it to duration.
     */
    public void setTargetTime(long targetTime) {
        this.targetTime = targetTime;
    }
}
