/*
 * Holds one match category entry, bound from JSON keys, and moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor carry all nine fields, and CREATOR rebuilds
 * single instances and arrays from a Parcel.
 */
package com.mitebex.mobile1.score.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 比赛类别
 */
public class NavListBean implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("display")
    public int display;
    @SerializedName("sort")
    public int sort;
    @SerializedName("status")
    public int status;
    @SerializedName("origin")
    public int origin;
    @SerializedName("type")
    public int type;
    @SerializedName("match_status")
    public int match_status;
    @SerializedName("alias")
    public String alias;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly, because a Parcel is read back by
     * position; a new field has to be added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.display);
        dest.writeInt(this.sort);
        dest.writeInt(this.status);
        dest.writeInt(this.origin);
        dest.writeInt(this.type);
        dest.writeInt(this.match_status);
        dest.writeString(this.alias);
    }

    public NavListBean() {
    }

    /**
     * Reads fields in the same sequence writeToParcel wrote them; name and alias come back null
     * when null was written.
     */
    protected NavListBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.display = in.readInt();
        this.sort = in.readInt();
        this.status = in.readInt();
        this.origin = in.readInt();
        this.type = in.readInt();
        this.match_status = in.readInt();
        this.alias = in.readString();
    }

    public static final Parcelable.Creator<NavListBean> CREATOR = new Parcelable.Creator<NavListBean>() {
        @Override
        public NavListBean createFromParcel(Parcel source) {
            return new NavListBean(source);
        }

        @Override
        public NavListBean[] newArray(int size) {
            return new NavListBean[size];
        }
    };
}
