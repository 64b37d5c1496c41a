/*
 * Basketball technical statistics for both teams, in public mutable fields. The host and guest
 * fields mirror each other one for one, and the getters expose only some of them. Primitive
 * counters default to 0 when the data omits them. This-quarter fouls and remaining timeouts are
 * boxed Integers, so an unknown value stays null and is not confused with zero.
 */
package com.mitebex.mobile1.common.im.entity;

/**
 * 篮球比赛的技术统计（两队各项：助攻、盖帽、篮板、抢断、三分/两分/罚球、失误、本节犯规、剩余暂停等）。
 * 本节犯规与剩余暂停未知时为 null。
 */
public class BasketballStatic {

    public int hostAssist;
    public int hostBlckSht;
    public int hostDefensiveRebound;
    public int hostOffensiveRebound;
    public int hostPnlty;
    public int hostPnltyPoint;
    public int hostPossessionRate;
    public int hostRbnd;
    public int hostSteal;
    public int hostThrPnt;
    public int hostThrPntMade;
    public int hostThrow;
    public int hostThrowPoint;
    public int hostTurnover;
    public int hostTwoPointMade;
    /**
     * Boxed so that unknown stays null. Unboxing it into an int without a null check throws a
     * NullPointerException.
     */
    public Integer hostThisFoul;
    public Integer hostRemainingPause;

    public int guestAssist;
    public int guestBlckSht;
    public int guestDefensiveRebound;
    public int guestOffensiveRebound;
    public int guestPnlty;
    public int guestPnltyPoint;
    public int guestPossessionRate;
    public int guestRbnd;
    public int guestSteal;
    public int guestThrPnt;
    public int guestThrPntMade;
    public int guestThrow;
    public int guestThrowPoint;
    public int guestTurnover;
    public int guestTwoPointMade;
    /**
     * Guest counterpart of hostThisFoul, with the same null rule.
     */
    public Integer guestThisFoul;
    public Integer guestRemainingPause;

    public int getHostPnlty() {
        return hostPnlty;
    }

    public int getHostPnltyPoint() {
        return hostPnltyPoint;
    }

    public int getHostThrPnt() {
        return hostThrPnt;
    }

    public int getHostThrPntMade() {
        return hostThrPntMade;
    }

    public int getHostTwoPointMade() {
        return hostTwoPointMade;
    }

    /**
     * Returns null when the value is unknown. Callers must check for null before using it as an
     * int.
     */
    public Integer getHostThisFoul() {
        return hostThisFoul;
    }

    public Integer getHostRemainingPause() {
        return hostRemainingPause;
    }

    public int getGuestPnlty() {
        return guestPnlty;
    }

    public int getGuestPnltyPoint() {
        return guestPnltyPoint;
    }

    public int getGuestThrPnt() {
        return guestThrPnt;
    }

    public int getGuestThrPntMade() {
        return guestThrPntMade;
    }

    public int getGuestTwoPointMade() {
        return guestTwoPointMade;
    }

    /**
     * Returns null when unknown, like getHostThisFoul.
     */
    public Integer getGuestThisFoul() {
        return guestThisFoul;
    }

    public Integer getGuestRemainingPause() {
        return guestRemainingPause;
    }
}
