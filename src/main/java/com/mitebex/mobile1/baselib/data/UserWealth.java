/*
 * Holds a user's wealth-level data, filled by Gson from the JSON keys given in each
 * @SerializedName and passed between Android components as a Parcelable. The String getters route
 * through getDeafult, so callers get "" rather than null. The numeric getters return raw values,
 * which are 0 when never set. writeToParcel and the Parcel constructor handle the same ten fields
 * in the same order, and CREATOR ties them together when Android rebuilds an instance.
 */
package com.mitebex.mobile1.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserWealth implements Parcelable {
    /**
     * Gson matches on the annotation value rather than the field name, so changing a key string
     * breaks mapping from existing JSON.
     */
    @SerializedName("userId")
    private String userId;
    @SerializedName("wealthLevel")
    private int wealthLevel;// 当前财富等级
    @SerializedName("wealthExperience")
    private long wealthExperience;//当前财富经验值
    @SerializedName("nextWealthExperience")
    private long nextWealthExperience;//下一级别所需的经验值
    @SerializedName("wealthLevelName")
    private String wealthLevelName;//当前财富等级名称
    @SerializedName("wealthLevelImg")
    private String wealthLevelImg;//当前财富等级图片
    @SerializedName("nextWealthLevelImg")
    private String nextWealthLevelImg;//下级财富等级图片
    @SerializedName("nextWealthLevelName")
    private String nextWealthLevelName;//下级财富等级名称
    @SerializedName("nextWealthLevelDifferExperience")
    private long nextWealthLevelDifferExperience;//提升到下一级所需经验值
    /**
     * Stored as received, not computed from wealthExperience and nextWealthExperience, and no
     * setter keeps these values in step with each other.
     */
    @SerializedName("experiencePercentage")
    private float experiencePercentage;//经验值百分比
    /**
     * Fields that no one sets keep Java defaults: 0 for numbers and null for strings. The String
     * getters turn those nulls into "".
     */
    public UserWealth() {
    }
    public float getExperiencePercentage() {
        return experiencePercentage;
    }

    public long getNextWealthExperience() {
        return nextWealthExperience;
    }

    public long getNextWealthLevelDifferExperience() {
        return nextWealthLevelDifferExperience;
    }

    /**
     * This and the other String getters never return null, even when the JSON lacked the key.
     */
    public String getNextWealthLevelImg() {
        return getDeafult(nextWealthLevelImg);
    }

    public String getNextWealthLevelName() {
        return getDeafult(nextWealthLevelName);
    }

    public String getUserId() {
        return getDeafult(userId);
    }

    public long getWealthExperience() {
        return wealthExperience;
    }

    public int getWealthLevel() {
        return this.wealthLevel;
    }

    public String getWealthLevelImg() {
        return getDeafult(wealthLevelImg);
    }

    public String getWealthLevelName() {
        return getDeafult(wealthLevelName);
    }

    public void setExperiencePercentage(float experiencePercentage) {
        this.experiencePercentage = experiencePercentage;
    }

    public void setNextWealthExperience(long nextWealthExperience) {
        this.nextWealthExperience = nextWealthExperience;
    }

    public void setNextWealthLevelDifferExperience(long nextWealthLevelDifferExperience) {
        this.nextWealthLevelDifferExperience = nextWealthLevelDifferExperience;
    }

    public void setNextWealthLevelImg(String nextWealthLevelImg) {
        this.nextWealthLevelImg = nextWealthLevelImg;
    }

    public void setNextWealthLevelName(String nextWealthLevelName) {
        this.nextWealthLevelName = nextWealthLevelName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWealthExperience(long wealthExperience) {
        this.wealthExperience = wealthExperience;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWealthLevelImg(String wealthLevelImg) {
        this.wealthLevelImg = wealthLevelImg;
    }
    public void setWealthLevelName(String wealthLevelName) {
        this.wealthLevelName = wealthLevelName;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. For example,
        // swapping the two writeLong lines would silently swap wealthExperience and
        // nextWealthExperience after unparcelling.
        dest.writeString(this.userId);
        dest.writeInt(this.wealthLevel);
        dest.writeLong(this.wealthExperience);
        dest.writeLong(this.nextWealthExperience);
        dest.writeString(this.wealthLevelName);
        dest.writeString(this.wealthLevelImg);
        dest.writeString(this.nextWealthLevelImg);
        dest.writeString(this.nextWealthLevelName);
        dest.writeLong(this.nextWealthLevelDifferExperience);
        dest.writeFloat(this.experiencePercentage);
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them. Here it is called only
     * from CREATOR.
     */
    protected UserWealth(Parcel in) {
        this.userId = in.readString();
        this.wealthLevel = in.readInt();
        this.wealthExperience = in.readLong();
        this.nextWealthExperience = in.readLong();
        this.wealthLevelName = in.readString();
        this.wealthLevelImg = in.readString();
        this.nextWealthLevelImg = in.readString();
        this.nextWealthLevelName = in.readString();
        this.nextWealthLevelDifferExperience = in.readLong();
        this.experiencePercentage = in.readFloat();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild UserWealth instances from a
     * Parcel.
     */
    public static final Creator<UserWealth> CREATOR = new Creator<UserWealth>() {
        @Override
        public UserWealth createFromParcel(Parcel source) {
            return new UserWealth(source);
        }

        @Override
        public UserWealth[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new UserWealth[size];
        }
    };

    /**
     * Maps null to "" and returns any other string unchanged.
     */
    private String getDeafult(String str){
        return str == null ? "" : str;
    }
}
