/*
 * One past match in the same-odds history, with every value, time and scores included, held as a
 * string. ovalue can be overwritten, and the three ovalueForType fields hold separate values.
 */
package com.mitebex.mobile1.score.data;

/**
 * 同赔历史里的一场比赛：对阵、比分、时间（毫秒）、当时的指数（ovalue；欧赔为主胜/平/客胜三项）与赛果。
 * 第一项带回整份历史（indexHistory），客户端设置。
 */
public class IndexHistoryItem {

    private String leagueName;
    /**
     * Milliseconds in string form; callers must parse it before any date formatting.
     */
    private String matchTime;
    private String hostTeamName;
    private String hostTeamScore;
    private String guestTeamName;
    private String guestTeamScore;
    private String ovalue;
    private String ovalueForType1;
    private String ovalueForTypeX;
    private String ovalueForType2;
    private String result;
    /**
     * Transient, so Gson skips it; it is filled only through setIndexHistory, which lets one row
     * give access to the whole history object.
     */
    private transient IndexHistoryData indexHistory;

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getOvalue() {
        return ovalue;
    }

    /**
     * The only writable response field; the rest are read-only after parsing.
     */
    public void setOvalue(String ovalue) {
        this.ovalue = ovalue;
    }

    public String getOvalueForType1() {
        return ovalueForType1;
    }

    public String getOvalueForTypeX() {
        return ovalueForTypeX;
    }

    public String getOvalueForType2() {
        return ovalueForType2;
    }

    public String getResult() {
        return result;
    }

    public IndexHistoryData getIndexHistory() {
        return indexHistory;
    }

    public void setIndexHistory(IndexHistoryData indexHistory) {
        this.indexHistory = indexHistory;
    }
}
