/*
 * Parcelable league model, built either empty or from a MatchDataItem through getMatchLib, and
 * then passed between components through a Parcel. writeToParcel and the Parcel constructor handle
 * the same eight fields in the same order, and unparceling depends on that order.
 */
package com.mitebex.mobile1.baselib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitebex.mobile1.baselib.data.MatchDataItem;
import com.mitebex.mobile1.baselib.utils.StringParser;

/**
 * 数据库里的一个联赛（可关注）；sortNum、userId 为本地排序与所属用户
 */
public class MatchLib implements Parcelable {
    private long tournamentId;
    private String cnAlias;
    private String logo;
    private String seasonId;
    private int sportType;
    private boolean follow;
    private int sortNum;
    private String userId;

    public MatchLib() {
    }

    /** 由电竞联赛资料得到联赛 */
    public static MatchLib getMatchLib(MatchDataItem item) {
        // item must be non-null. Only the id, name, logo and follow state are filled in; seasonId,
        // sportType, sortNum and userId keep their defaults of null or 0.
        MatchLib lib = new MatchLib();
        lib.tournamentId = StringParser.toLong(item.id);
        lib.cnAlias = item.cnName;
        lib.logo = item.logoUrl;
        // True only for exactly 1; for example, 0 or 2 gives false.
        lib.follow = item.isFollow == 1;
        return lib;
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public String getLogo() {
        return logo;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public int getSportType() {
        return sportType;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Reads must follow writeToParcel's order exactly. A Parcel carries no field names, so adding
     * or moving one field here without the same change there shifts every later read.
     */
    protected MatchLib(Parcel in) {
        tournamentId = in.readLong();
        cnAlias = in.readString();
        logo = in.readString();
        seasonId = in.readString();
        sportType = in.readInt();
        // The boolean travels as a byte, and any nonzero value reads back as true.
        follow = in.readByte() != 0;
        sortNum = in.readInt();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tournamentId);
        dest.writeString(cnAlias);
        dest.writeString(logo);
        dest.writeString(seasonId);
        dest.writeInt(sportType);
        // Writes 1 or 0 to match the byte read in the Parcel constructor.
        dest.writeByte((byte) (follow ? 1 : 0));
        dest.writeInt(sortNum);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances. newArray backs
     * the creation of typed arrays.
     */
    public static final Creator<MatchLib> CREATOR = new Creator<MatchLib>() {
        @Override
        public MatchLib createFromParcel(Parcel in) {
            return new MatchLib(in);
        }

        @Override
        public MatchLib[] newArray(int size) {
            return new MatchLib[size];
        }
    };
}
