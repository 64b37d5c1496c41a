/*
 * Describes one match as the analysis screens use it: ids, teams with logos, full, half and
 * normal-time scores, corners, odds strings, a result code, and a nested RateDetail. Gson maps the
 * RateDetail fields from the JSON keys "1" and "3". The class and both nested classes implement
 * Serializable, so an instance can pass whole through Java serialization. Identity and team fields
 * have setters so a caller can fill a header instance without parsing, while scores, corners and
 * most odds stay read-only. The two Len4 getters share one helper that turns null into an empty
 * string and cuts names to four chars.
 */
package com.mitebex.mobile1.baselib.api.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** 分析页的一场比赛：双方球队、比分与盘口 */
public class MatchTeamInfo implements Serializable {
    private String matchId;
    private String leagueId;
    private String leagueName;
    private String seasonId;
    /**
     * matchTime has no setter, unlike the other identity fields, so it only carries a value that
     * was parsed in.
     */
    private String matchTime;
    private String hostTeamId;
    private String hostTeamName;
    private String hostTeamLogo;
    private String guestTeamId;
    private String guestTeamName;
    private String guestTeamLogo;
    /**
     * Scores are strings; parse them before comparing them, and expect null for a match with no
     * score yet set.
     */
    private String hostTeamScore;
    private String guestTeamScore;
    private String hostTeamHalfScore;
    private String guestTeamHalfScore;
    private String hostTeamNormalScore;
    private String guestTeamNormalScore;
    /**
     * Corner values come as strings and are returned as given; nothing here derives corners from
     * hostCornerStr and guestCornerStr.
     */
    private String hostCornerStr;
    private String guestCornerStr;
    private String corners;
    private String timeInterval;
    private String asiaRate;
    private String rate;
    private String asiaResult;
    private String dxResult;
    /**
     * result is an int, so an unset value reads 0 and cannot be told apart from a code of 0.
     */
    private int result;
    private RateDetail rateDetail;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public void setHostTeamId(String hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHostTeamHalfScore() {
        return hostTeamHalfScore;
    }

    public String getGuestTeamHalfScore() {
        return guestTeamHalfScore;
    }

    public String getHostTeamNormalScore() {
        return hostTeamNormalScore;
    }

    public String getGuestTeamNormalScore() {
        return guestTeamNormalScore;
    }

    public String getHostCornerStr() {
        return hostCornerStr;
    }

    public String getGuestCornerStr() {
        return guestCornerStr;
    }

    public String getCorners() {
        return corners;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public String getAsiaRate() {
        return asiaRate;
    }

    public void setAsiaRate(String asiaRate) {
        this.asiaRate = asiaRate;
    }

    public String getRate() {
        return rate;
    }

    public String getAsiaResult() {
        return asiaResult;
    }

    public String getDxResult() {
        return dxResult;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public RateDetail getRateDetail() {
        return rateDetail;
    }

    /**
     * Delegates to len4, so both team-name getters shorten names the same way.
     */
    public String getHostTeamNameLen4() {
        return len4(hostTeamName);
    }

    public String getGuestTeamNameLen4() {
        return len4(guestTeamName);
    }

    /** 队名最多显示 4 个字 */
    private static String len4(String name) {
        // Null maps to an empty string, so neither Len4 getter ever returns null.
        if (name == null) {
            return "";
        }
        // Cuts by char count: "ABCDEF" becomes "ABCD", while a name of four chars or fewer is
        // returned unchanged.
        return name.length() > 4 ? name.substring(0, 4) : name;
    }

    /**
     * Gson fills the two fields from the JSON keys "1" and "3"; any other key in the object is
     * skipped because no field is mapped to it.
     */
    public static class RateDetail implements Serializable {
        /** 让球盘 */
        @SerializedName("1")
        private WfBean _$1;
        /** 大小盘 */
        @SerializedName("3")
        private WfBean _$3;

        /**
         * Getter names follow the field names, so callers write get_$1() and get_$3(). Either
         * returns null when its key is absent.
         */
        public WfBean get_$1() {
            return _$1;
        }

        public WfBean get_$3() {
            return _$3;
        }
    }

    /**
     * One odds line: a typeId and four value strings. Only ovalue0Slash and ovalueNum have
     * setters, so a caller can rewrite those two after parsing while typeId, ovalue0 and
     * ovalue0Num stay as parsed.
     */
    public static class WfBean implements Serializable {
        private int typeId;
        private String ovalue0;
        private String ovalue0Num;
        private String ovalue0Slash;
        private String ovalueNum;

        public int getTypeId() {
            return typeId;
        }

        public String getOvalue0() {
            return ovalue0;
        }

        public String getOvalue0Num() {
            return ovalue0Num;
        }

        public String getOvalue0Slash() {
            return ovalue0Slash;
        }

        public void setOvalue0Slash(String ovalue0Slash) {
            this.ovalue0Slash = ovalue0Slash;
        }

        public String getOvalueNum() {
            return ovalueNum;
        }

        public void setOvalueNum(String ovalueNum) {
            this.ovalueNum = ovalueNum;
        }
    }
}
