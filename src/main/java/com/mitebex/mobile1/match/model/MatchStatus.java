/*
 * Maps status codes 1 to 4 to constants with display text.
 */
package com.mitebex.mobile1.match.model;

/**
 * 电竞比赛状态（与比赛列表的筛选值一致：1 未开始，2 进行中，3 已结束），另有 4 已取消
 */
public enum MatchStatus {

    UN_START(1, "未开始"),
    MATCHING(2, "进行中"),
    FINISH(3, "已结束"),
    CANCEL(4, "已取消");

    public final int code;
    public final String desc;

    MatchStatus(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** 按状态码取状态，未知的状态码返回 null */
    public static MatchStatus typeOfValue(int code) {
        // Linear scan over the four values: 3 gives FINISH, while 0 or 5 gives null, so callers
        // must handle null.
        for (MatchStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
