/*
 * Keeps a process-wide set of matches open in a detail page and posts fresh match status on
 * LiveEventBus. Keys combine sport and match id, so the same id in two sports stays distinct. The
 * three set methods share one class lock.
 */
package com.mitebex.mobile1.score.data;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;

import java.util.HashSet;
import java.util.Set;

/**
 * 比分列表刷新时，把正在详情页里打开的比赛的最新状态转给详情页（"KEY_DISPATCH_MATCH_PUSH_EVENT"）。
 * 详情页打开时 register，关闭时 unregister。
 */
public final class DispatchPushEvent {

    private static final Set<String> OPEN_MATCHES = new HashSet<>();

    private DispatchPushEvent() {
    }

    /**
     * For sport 1 and match 123 the key is "1_123".
     */
    private static String key(int sportType, int matchId) {
        return sportType + "_" + matchId;
    }

    public static synchronized void register(int sportType, int matchId) {
        OPEN_MATCHES.add(key(sportType, matchId));
    }

    /**
     * The set keeps no count: registering twice and then unregistering once drops the match.
     */
    public static synchronized void unregister(int sportType, int matchId) {
        OPEN_MATCHES.remove(key(sportType, matchId));
    }

    /**
     * 这场比赛是否正在详情页里打开。
     */
    public static synchronized boolean isMatches(int sportType, int matchId) {
        return OPEN_MATCHES.contains(key(sportType, matchId));
    }

    /**
     * Posts for any non-null match without consulting the set and without taking the lock; a null
     * match is ignored.
     */
    public static void proxyDispatchPushEvent(MatchScheduleListItemBean match) {
        if (match == null) {
            return;
        }
        LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class)
                .post(new DispatchMatchBean(match.getMatchId(), match.getStatus()));
    }
}
