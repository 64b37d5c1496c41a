package com.mitebex.mobile1.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞比赛概况（比赛详情页顶部用）。
 */
public class MatchInfo implements Parcelable {

    private String matchId;

    /**
     * 游戏类型（英雄联盟、DOTA2 等的编号）。
     */
    private int matchType;

    private int status;

    private String leagueName;

    private String tournamentLogo;

    private String hostId;

    private String hostName;

    private String hostLogo;

    private String awayId;

    private String awayName;

    private String awayLogo;

    /**
     * 各局的 id，按局序。
     */
    private List<String> battleIds;

    /**
     * 正在进行的那一局。
     */
    private String currBattleId;

    /**
     * 本地标记：这次更新来自定时刷新。
     */
    private transient boolean timeRefresh;

    public MatchInfo() {
    }

    protected MatchInfo(Parcel in) {
        matchId = in.readString();
        matchType = in.readInt();
        status = in.readInt();
        leagueName = in.readString();
        tournamentLogo = in.readString();
        hostId = in.readString();
        hostName = in.readString();
        hostLogo = in.readString();
        awayId = in.readString();
        awayName = in.readString();
        awayLogo = in.readString();
        battleIds = in.createStringArrayList();
        currBattleId = in.readString();
        timeRefresh = in.readByte() != 0;
    }

    public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel in) {
            return new MatchInfo(in);
        }

        @Override
        public MatchInfo[] newArray(int size) {
            return new MatchInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(matchId);
        dest.writeInt(matchType);
        dest.writeInt(status);
        dest.writeString(leagueName);
        dest.writeString(tournamentLogo);
        dest.writeString(hostId);
        dest.writeString(hostName);
        dest.writeString(hostLogo);
        dest.writeString(awayId);
        dest.writeString(awayName);
        dest.writeString(awayLogo);
        dest.writeStringList(battleIds == null ? new ArrayList<String>() : battleIds);
        dest.writeString(currBattleId);
        dest.writeByte((byte) (timeRefresh ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getStatus() {
        return status;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public String getHostId() {
        return hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getAwayId() {
        return awayId;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public List<String> getBattleIds() {
        return battleIds;
    }

    public void setBattleIds(List<String> battleIds) {
        this.battleIds = battleIds;
    }

    public String getCurrBattleId() {
        return currBattleId;
    }

    public void setTimeRefresh(boolean timeRefresh) {
        this.timeRefresh = timeRefresh;
    }
}
