/*
 * Version-check result that Gson maps from JSON and that Android components can pass around as a
 * Parcelable. The JSON keys isOpen and isUpgrade land in openFlag and forceFlag. writeToParcel and
 * the Parcel constructor must keep the same field order, two strings then two ints, or the values
 * read back shift into the wrong fields.
 */
package com.mitebex.mobile1.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionSQ implements Parcelable {

    private String downloadUrl;
    private String imgPath;
    /**
     * Gson reads and writes this field under the key isOpen instead of its Java name.
     */
    @SerializedName("isOpen")
    private int openFlag;
    /**
     * Gson maps the isUpgrade key to forceFlag. toString prints this field under the label
     * upgradeFlag.
     */
    @SerializedName("isUpgrade")
    private int forceFlag;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getForceFlag() {
        return forceFlag;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForceFlag(int forceFlag) {
        this.forceFlag = forceFlag;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    @Override
    public String toString() {
        return "VersionShuoQiu{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", openFlag=" + openFlag +
                ", upgradeFlag=" + forceFlag +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: downloadUrl, imgPath, openFlag, forceFlag. The Parcel
        // constructor below reads the fields in the same sequence.
        dest.writeString(this.downloadUrl);
        dest.writeString(this.imgPath);
        dest.writeInt(this.openFlag);
        dest.writeInt(this.forceFlag);
    }

    /**
     * No-argument constructor for building instances directly; Gson also uses it when one exists.
     */
    public VersionSQ() {
    }

    protected VersionSQ(Parcel in) {
        this.downloadUrl = in.readString();
        this.imgPath = in.readString();
        this.openFlag = in.readInt();
        this.forceFlag = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name when unparceling. createFromParcel delegates
     * to the protected constructor, and newArray returns an array of nulls that the Parcel fills.
     */
    public static final Parcelable.Creator<VersionSQ> CREATOR = new Parcelable.Creator<VersionSQ>() {
        @Override
        public VersionSQ createFromParcel(Parcel source) {
            return new VersionSQ(source);
        }

        @Override
        public VersionSQ[] newArray(int size) {
            return new VersionSQ[size];
        }
    };
}
