/*
 * Public mutable fields with no accessors; the numeric fields default to 0 and the strings to null
 * when not supplied.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 服务器的比赛事件（文字直播原始数据） */
public class MatchPhraseEventBean {
    public long eventId;
    public int occurTime;
    public String content;
    public String statusName;
    public int team;
    public String scores;
    public int overTime;
    public int goalType;
    public int typeId;
}
