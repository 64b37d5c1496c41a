/*
 * Football standings as a list of groups, where each group holds StatDTO team rows with rank,
 * record, goals and score. After loading, bgColor is the only field that can change.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 足球积分排名：按分组 */
public class FootBallRankBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * One group of the standings. Its stat list stays null unless the group is filled.
     */
    public static class ListDTO {
        private List<StatDTO> stat;

        public List<StatDTO> getStat() {
            return stat;
        }

        public static class StatDTO {
            /**
             * The int fields default to 0 when they are not filled, so a missing value reads the
             * same as a real zero.
             */
            private int rank;
            private String teamId;
            private String teamName;
            private String teamLogo;
            /**
             * Only field with a setter; every other field is fixed once filled.
             */
            private String bgColor;
            private int totalNum;
            private int winNum;
            private int drawNum;
            private int loseNum;
            private int goals;
            private int loseGoals;
            /**
             * Kept as received; nothing here recomputes it from goals and loseGoals.
             */
            private int goalDiffTotal;
            private int score;

            public int getRank() {
                return rank;
            }

            public String getTeamId() {
                return teamId;
            }

            public String getTeamName() {
                return teamName;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            public String getBgColor() {
                return bgColor;
            }

            /**
             * Overwrites the colour received with the data, so display code can tag a row after
             * loading.
             */
            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public int getWinNum() {
                return winNum;
            }

            public int getDrawNum() {
                return drawNum;
            }

            public int getLoseNum() {
                return loseNum;
            }

            public int getGoals() {
                return goals;
            }

            public int getLoseGoals() {
                return loseGoals;
            }

            public int getGoalDiffTotal() {
                return goalDiffTotal;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
