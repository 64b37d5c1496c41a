/*
 * Carries one tennis set: the game score and serving flag in Score, and the per-game points as
 * TennisMatchPointBean rows. Every field is read-only, and each reads null or zero until it is
 * filled.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 网球一盘的比分与每局得分 */
public class TennisMatchEventBean {
    private Score score;
    private List<TennisMatchPointBean> points;

    public Score getScore() {
        return score;
    }

    public List<TennisMatchPointBean> getPoints() {
        return points;
    }

    /**
     * Games won by each side in the set. The fields are ints, so an absent value reads 0 and
     * cannot be told apart from a real zero.
     */
    public static class Score {
        private int homeScore;
        private int awayScore;
        /** 1 主队发球 */
        private int serving;

        public int getHomeScore() {
            return homeScore;
        }

        public int getAwayScore() {
            return awayScore;
        }

        public int getServing() {
            return serving;
        }
    }
}
