/*
 * Models one row of a multi-type CS recent-match list: either a header row or a match. Raw server
 * values come in through getters: names, logos, scores, time, one team id and four achievement
 * flags. A second set of display values (left and right side, date text, per-achievement ids,
 * background) starts empty and is filled only through setters. The object therefore carries both
 * what was received and what will be drawn. itemType tells the adapter which layout to use.
 */
package com.mitebex.mobile1.match.model.dota;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * CS 交锋 / 近期战绩的一局（或表头行）。服务端给出主客队、比分、时间和各项成就（1 为达成），
 * VM 再写入左右两侧的展示值、成就图标、日期文字和背景色。
 */
public class CsDataBattle implements MultiItemEntity {

    /**
     * getItemType returns this to pick a layout; it is 0 until setItemType runs, so any row meant
     * for another layout must be set before it reaches the adapter.
     */
    private int itemType;
    private String matchId;
    /**
     * Raw time value, never formatted here; matchTimeStr holds the text only after some caller
     * sets it.
     */
    private long matchTime;
    /**
     * This is the only team id in the row; there is no away team id field.
     */
    private String hostTeamId;
    private String hostName;
    private String hostLogo;
    private String hostScore;
    private String awayName;
    private String awayLogo;
    private String awayScore;
    /**
     * The four flags are ints, and a field absent from the data stays 0, which is not the achieved
     * value 1.
     */
    private int r1;
    private int r16;
    private int win5;
    private int win10;

    /**
     * None of the display fields is derived from the raw fields in this class, so a row whose
     * setters were never called shows null text and 0 ids.
     */
    private String matchTimeStr;
    private String leftName;
    private String leftLogo;
    private String leftScore;
    private String rightName;
    private String rightLogo;
    private String rightScore;
    /**
     * One int per achievement flag, chosen outside this class; all stay 0 when unset.
     */
    private int r1Id;
    private int r16Id;
    private int firstFiveId;
    private int firstTenId;
    /**
     * If this holds an ARGB colour int, the default 0 is fully transparent, so an unset row draws
     * no background.
     */
    private int bgColor;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public String getHostName() {
        return hostName;
    }

    /**
     * Only the raw names and logos have setters, so they can be rewritten in place, while scores,
     * time and flags stay as received.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public int getR1() {
        return r1;
    }

    public int getR16() {
        return r16;
    }

    public int getWin5() {
        return win5;
    }

    public int getWin10() {
        return win10;
    }

    public void setMatchTimeStr(String matchTimeStr) {
        this.matchTimeStr = matchTimeStr;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public void setLeftLogo(String leftLogo) {
        this.leftLogo = leftLogo;
    }

    public void setLeftScore(String leftScore) {
        this.leftScore = leftScore;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public void setRightLogo(String rightLogo) {
        this.rightLogo = rightLogo;
    }

    public void setRightScore(String rightScore) {
        this.rightScore = rightScore;
    }

    public void setR1Id(int r1Id) {
        this.r1Id = r1Id;
    }

    public void setR16Id(int r16Id) {
        this.r16Id = r16Id;
    }

    public void setFirstFiveId(int firstFiveId) {
        this.firstFiveId = firstFiveId;
    }

    public void setFirstTenId(int firstTenId) {
        this.firstTenId = firstTenId;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public String getMatchTimeStr() {
        return matchTimeStr;
    }

    public String getLeftName() {
        return leftName;
    }

    public String getLeftLogo() {
        return leftLogo;
    }

    public String getLeftScore() {
        return leftScore;
    }

    public String getRightName() {
        return rightName;
    }

    public String getRightLogo() {
        return rightLogo;
    }

    public String getRightScore() {
        return rightScore;
    }

    public int getR1Id() {
        return r1Id;
    }

    public int getR16Id() {
        return r16Id;
    }

    public int getFirstFiveId() {
        return firstFiveId;
    }

    public int getFirstTenId() {
        return firstTenId;
    }

    public int getBgColor() {
        return bgColor;
    }
}
