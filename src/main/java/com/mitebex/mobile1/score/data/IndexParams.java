/*
 * Settings passed between index screens as a Serializable, so every field travels with it. getKey
 * and getTypeId_ori derive lookup values; half and sameHistory have getters only in this class, so
 * they keep whatever value the object was created or deserialized with.
 */
package com.mitebex.mobile1.score.data;

import java.io.Serializable;

/**
 * 指数页之间传递的参数：比赛、运动类型（1 足球 2 篮球 3/5 网球、棒球）、当前指数类型（odsType）、
 * 是否半场、所选公司，以及历史同赔页用的指数类型与“只看同盘”。
 */
public class IndexParams implements Serializable {

    private String matchId;
    private int matchType;
    private long matchTime;
    private String odsType;
    private boolean half;
    private String bookId;
    private String bookName;
    /**
     * Kept apart from odsType: getKey uses indexType, while getTypeId_ori uses odsType.
     */
    private int indexType;
    private String hostName;
    private String guestName;
    private boolean sameHistory;

    /**
     * 历史同赔页暂存公司列表用的键：同一场比赛、同一公司、同一指数类型共用一个。
     */
    public String getKey() {
        // Concatenation turns a null part into "null": matchId "88", bookId "3" and indexType 2
        // give "88_3_2", and a null bookId gives "88_null_2".
        return matchId + "_" + bookId + "_" + indexType;
    }

    /**
     * 当前指数类型的原始类型号（详情页按它取缓存的公司列表）。
     */
    public String getTypeId_ori() {
        // A null odsType maps to "", so the lookup never receives null.
        return odsType == null ? "" : odsType;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getOdsType() {
        return odsType;
    }

    public void setOdsType(String odsType) {
        this.odsType = odsType;
    }

    public boolean isHalf() {
        return half;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getIndexType() {
        return indexType;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public boolean isSameHistory() {
        return sameHistory;
    }
}
