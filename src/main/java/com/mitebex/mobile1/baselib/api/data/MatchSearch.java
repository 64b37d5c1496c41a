/*
 * Holds one search hit, with its sport, tournament and season ids and its Chinese name, plus a
 * display name that callers build and store through setTintName.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 资料库搜索到的赛事；tintName 为关键字高亮后的名称 */
public class MatchSearch {
    private String sportId;
    private String tournamentId;
    private String seasonId;
    private String cnName;
    /** 本地生成，不从服务器读 */
    private transient CharSequence tintName;

    public String getSportId() {
        return sportId;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getCnName() {
        return cnName;
    }

    public CharSequence getTintName() {
        return tintName;
    }

    public void setTintName(CharSequence tintName) {
        this.tintName = tintName;
    }
}
