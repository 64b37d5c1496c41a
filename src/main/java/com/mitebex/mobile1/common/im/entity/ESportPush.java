/*
 * Read-only model of an esports score push: match id, sport id, the current battle's two scores
 * and a list of events. There are no setters, so values come only from deserialization. battle and
 * events stay null when the JSON omits them.
 */
package com.mitebex.mobile1.common.im.entity;

import java.util.List;

/**
 * 电竞比分推送（IM "esportScore" 的 JSON）：比赛、运动类型、本局两队比分与发生的事件。
 */
public class ESportPush {

    private String matchId;

    private int sportId;

    private Battle battle;

    /**
     * May be null or empty. Callers must check before iterating.
     */
    private List<ESportPushEvent> events;

    public String getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public Battle getBattle() {
        return battle;
    }

    public List<ESportPushEvent> getEvents() {
        return events;
    }

    /**
     * 当前一局的两队比分。
     */
    public static class Battle {

        private int hostScore;

        private int awayScore;

        public int getHostScore() {
            return hostScore;
        }

        public int getAwayScore() {
            return awayScore;
        }
    }
}
