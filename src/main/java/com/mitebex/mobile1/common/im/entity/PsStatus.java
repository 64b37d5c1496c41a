/*
 * Match status push. It extends PsBean with sport, status, status code, description, clock values
 * and a message id, and adds transient fields for locally tracked previous values.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 比赛状态推送：比赛状态（2、3 进行中，4 完场等）、状态码、比赛时钟。
 * timeRunning 为 1 时时钟在走（篮球为倒计时，timePlayed 存剩余秒数）。
 * old* 字段由本地记录上次发出的值，用来判断是否有变化。
 */
public class PsStatus extends PsBean {

    public int sportId;

    public int status;

    public int statusCode;

    public String statusDesc;

    /**
     * Read together with timeRunning. In basketball it counts down, so a smaller value later means
     * time has passed.
     */
    public long timePlayed;

    public long timeRemaining;

    public int timeRunning;

    public String messageId;

    /**
     * 写日志时标注的数据类型。
     */
    public String dataType;

    /**
     * transient, so Gson and Java serialization skip it. It holds only local state for comparing
     * against the next push and is never part of the payload.
     */
    public transient long oldTimePlayed;

    /**
     * Also transient. A push whose statusCode differs from this value counts as a change.
     */
    public transient int oldStatusCode;

    public int getSportId() {
        return sportId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public long getTimePlayed() {
        return timePlayed;
    }
}
