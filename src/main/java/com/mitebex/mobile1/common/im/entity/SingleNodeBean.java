/*
 * Status-code push for one match. The nested statusCode node carries the set code, both team names
 * and both set scores. It is null if the payload omits it, so callers must check before reading
 * its fields.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 单场比赛的状态码推送（LiveEventBus "statusCode"）：运动、比赛与状态码节点（盘次码、两队名与盘分）。
 */
public class SingleNodeBean {

    public int sportId;

    public int matchId;

    public SingleNodeStatusCode statusCode;

    public static class SingleNodeStatusCode {

        /**
         * 501~507 第一~七盘，100 比赛结束。
         */
        public int code;

        public String hostTeamName;

        public String guestTeamName;

        public int hostTeamScore;

        public int guestTeamScore;
    }
}
