/*
 * Holds home and away win, loss and total figures plus a gap value, all as strings. Every getter
 * passes its field to DefaultV.orDefault with "-" as the fallback, unlike the "0" fallback used in
 * BaseGoalInfo, so a missing value here is defaulted to a display placeholder rather than a
 * number.
 */
package com.mitebex.mobile1.baselib.api.entity;

import com.mitebex.mobile1.baselib.utils.DefaultV;

public class BasketFenChaBean {
        private String awayLose;
        private String awayTotal;
        private String awayWin;
        /**
         * gap is a separately stored value, not derived from the home and away figures; setting
         * the others leaves it unchanged.
         */
        private String gap;
        private String homeLose;
        private String homeTotal;
        private String homeWin;

        public String getAwayLose() {
            return DefaultV.orDefault( awayLose , "-");
        }

        public String getAwayTotal() {
            return DefaultV.orDefault(awayTotal, "-");
        }

        public String getAwayWin() {
            return DefaultV.orDefault(awayWin, "-");
        }

        public String getGap() {
            return DefaultV.orDefault(gap, "-");
        }

        public String getHomeLose() {
            return DefaultV.orDefault(homeLose, "-");
        }

        public String getHomeTotal() {
            return  DefaultV.orDefault(homeTotal, "-");
        }

        public String getHomeWin() {
            return DefaultV.orDefault(homeWin, "-");
        }

        /**
         * Setters store raw values; the "-" fallback applies only when reading.
         */
        public void setAwayLose(String awayLose) {
            this.awayLose = awayLose;
        }

        public void setAwayTotal(String awayTotal) {
            this.awayTotal = awayTotal;
        }

        public void setAwayWin(String awayWin) {
            this.awayWin = awayWin;
        }

        public void setGap(String gap) {
            this.gap = gap;
        }

        public void setHomeLose(String homeLose) {
            this.homeLose = homeLose;
        }

        public void setHomeTotal(String homeTotal) {
            this.homeTotal = homeTotal;
        }

        public void setHomeWin(String homeWin) {
            this.homeWin = homeWin;
        }

}
