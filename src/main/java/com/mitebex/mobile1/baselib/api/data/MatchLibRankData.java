/*
 * Namespace only: the outer class has no fields, and its three static nested types hold the rank
 * rows and the extra league info.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 资料库排名：FIFA 排名、球员身价排名与赛事扩展信息 */
public class MatchLibRankData {
    public static class Extend {
        /** 1 为国家队赛事 */
        private int isCountry;

        public int getIsCountry() {
            return isCountry;
        }
    }

    public static class FifaRank {
        public int rank;
        public String teamId;
        public String teamName;
        public String teamLogo;
        /**
         * Current and previous points as doubles; rankChange is a separate int, and nothing here
         * derives it from them.
         */
        public double point;
        public double prePoint;
        public int rankChange;
    }

    public static class PlayerRank {
        public int rank;
        public String teamId;
        public String teamName;
        public String teamLogo;
        public int playerNum;
        public String totalValue;
        public String totalValueUnit;
        public String avgValue;
        public String avgValueUnit;
    }
}
