/*
 * Read-only data holder for a club's basic profile: team names, league rank with win/draw/loss
 * counts, and recent form text. No field is assigned in this code, only read by getters, so each
 * one stays null or 0 unless it is filled from outside.
 */
package com.mitebex.mobile1.information.ui.profile.data;

/**
 * 俱乐部基本信息：球队、排名与战绩、近况
 */
public class ClubBasicsInfoBean {

    private TeamBean team;
    private TeamRankBean teamRank;
    //近况
    private String recentRecords;

    public TeamBean getTeam() {
        return team;
    }

    public TeamRankBean getTeamRank() {
        return teamRank;
    }

    public String getRecentRecords() {
        return recentRecords;
    }

    public static class TeamBean {
        //中文名称
        private String cnName;
        //中文简称
        private String cnAlias;

        public String getCnName() {
            return cnName;
        }

        public String getCnAlias() {
            return cnAlias;
        }
    }

    public static class TeamRankBean {
        private String logo;
        //排名
        private int teamRank;
        /**
         * Win, draw and loss default to 0 when never filled, so a missing record shows as zeros
         * rather than failing.
         */
        private int win;
        private int draw;
        private int lost;

        public String getLogo() {
            return logo;
        }

        public int getTeamRank() {
            return teamRank;
        }

        public int getWin() {
            return win;
        }

        public int getDraw() {
            return draw;
        }

        public int getLost() {
            return lost;
        }
    }
}
