/*
 * Header data for a match detail page that can travel both as Serializable and as Parcelable.
 * Fields are public and some are also exposed through getters and setters. For the Parcel round
 * trip, writeToParcel writes each field in declaration order, the Parcel constructor reads them
 * back in that same order with matching types, and CREATOR lets the platform rebuild instances.
 */
package com.mitebex.mobile1.score.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 比赛详情页头部的比赛信息（足球、篮球、网球、棒球）：联赛、时间与状态、双方球队（网球双打有第二名选手 *2）、比分，
 * 以及是否有阵容、球员统计与动画直播地址。
 */
public class MatchItemBean implements Serializable, Parcelable {

    public int matchId;
    public int sportId;
    public String leagueId;
    public String leagueName;
    public String seasonId;
    public String roomId;
    public long matchTime;
    public int matchStatus;
    public int matchStatusCode;
    public long timePlayed;
    public int timeRunning;
    public long updateTimestamp;
    public String hostTeamId;
    public String hostTeamName;
    public String hostTeamName2;
    public String hostTeamFullName;
    public String hostTeamLogo;
    public String hostTeamLogo2;
    public int hostTeamScore;
    public String guestTeamId;
    public String guestTeamName;
    public String guestTeamName2;
    public String guestTeamFullName;
    public String guestTeamLogo;
    public String guestTeamLogo2;
    public int guestTeamScore;
    public String asiaRate;
    public int focus;
    public String hasLineup;
    public String hasPlayerStat;
    public String trendAnim;

    public MatchItemBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side shifts every later value;
     * reading matchTime with readInt, for example, would take only part of the long and corrupt
     * everything after it.
     */
    protected MatchItemBean(Parcel in) {
        matchId = in.readInt();
        sportId = in.readInt();
        // readString returns null for a string written as null, so unset strings survive the round
        // trip.
        leagueId = in.readString();
        leagueName = in.readString();
        seasonId = in.readString();
        roomId = in.readString();
        // matchTime, timePlayed and updateTimestamp are longs and must stay readLong/writeLong
        // pairs.
        matchTime = in.readLong();
        matchStatus = in.readInt();
        matchStatusCode = in.readInt();
        timePlayed = in.readLong();
        timeRunning = in.readInt();
        updateTimestamp = in.readLong();
        hostTeamId = in.readString();
        hostTeamName = in.readString();
        hostTeamName2 = in.readString();
        hostTeamFullName = in.readString();
        hostTeamLogo = in.readString();
        hostTeamLogo2 = in.readString();
        hostTeamScore = in.readInt();
        guestTeamId = in.readString();
        guestTeamName = in.readString();
        guestTeamName2 = in.readString();
        guestTeamFullName = in.readString();
        guestTeamLogo = in.readString();
        guestTeamLogo2 = in.readString();
        guestTeamScore = in.readInt();
        asiaRate = in.readString();
        focus = in.readInt();
        hasLineup = in.readString();
        hasPlayerStat = in.readString();
        trendAnim = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor; change both lists
        // together.
        dest.writeInt(matchId);
        dest.writeInt(sportId);
        dest.writeString(leagueId);
        dest.writeString(leagueName);
        dest.writeString(seasonId);
        dest.writeString(roomId);
        dest.writeLong(matchTime);
        dest.writeInt(matchStatus);
        dest.writeInt(matchStatusCode);
        dest.writeLong(timePlayed);
        dest.writeInt(timeRunning);
        dest.writeLong(updateTimestamp);
        dest.writeString(hostTeamId);
        dest.writeString(hostTeamName);
        dest.writeString(hostTeamName2);
        dest.writeString(hostTeamFullName);
        dest.writeString(hostTeamLogo);
        dest.writeString(hostTeamLogo2);
        // Scores are primitive ints, so an unset score is sent as 0.
        dest.writeInt(hostTeamScore);
        dest.writeString(guestTeamId);
        dest.writeString(guestTeamName);
        dest.writeString(guestTeamName2);
        dest.writeString(guestTeamFullName);
        dest.writeString(guestTeamLogo);
        dest.writeString(guestTeamLogo2);
        dest.writeInt(guestTeamScore);
        dest.writeString(asiaRate);
        dest.writeInt(focus);
        dest.writeString(hasLineup);
        dest.writeString(hasPlayerStat);
        dest.writeString(trendAnim);
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents include no file descriptors.
        return 0;
    }

    /**
     * The platform finds this field by name to rebuild the class from a Parcel, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<MatchItemBean> CREATOR = new Creator<MatchItemBean>() {
        @Override
        public MatchItemBean createFromParcel(Parcel in) {
            return new MatchItemBean(in);
        }

        @Override
        public MatchItemBean[] newArray(int size) {
            // Array slots start as null for the platform to fill.
            return new MatchItemBean[size];
        }
    };

    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Setters exist only for time, status, elapsed time, scores and focus; other fields change
     * only through direct field access.
     */
    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public void setMatchStatusCode(int matchStatusCode) {
        this.matchStatusCode = matchStatusCode;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public void setTimeRunning(int timeRunning) {
        this.timeRunning = timeRunning;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public String getHostTeamId() {
        return hostTeamId;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamName2() {
        return hostTeamName2;
    }

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamLogo2() {
        return hostTeamLogo2;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamName2() {
        return guestTeamName2;
    }

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getGuestTeamLogo2() {
        return guestTeamLogo2;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public String getAsiaRate() {
        return asiaRate;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public String getHasLineup() {
        return hasLineup;
    }

    public String getHasPlayerStat() {
        return hasPlayerStat;
    }

    public String getTrendAnim() {
        return trendAnim;
    }
}
