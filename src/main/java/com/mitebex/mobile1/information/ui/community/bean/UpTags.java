/*
 * Carries an etag and a part number that Gson maps from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel writes the etag and then the part number. The parcel
 * constructor and readFromParcel both read them back in that same order, so changing the order in
 * one place without the others would put the wrong values in the fields.
 */
package com.mitebex.mobile1.information.ui.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UpTags implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<UpTags> CREATOR = new Creator<UpTags>() {

        @Override // android.os.Parcelable.Creator
        public UpTags createFromParcel(Parcel parcel) {
            return new UpTags(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public UpTags[] newArray(int size) {
            return new UpTags[size];
        }
    };
    @SerializedName("etag")
    private String etag;
    @SerializedName("partNumber")
    private int partNumber;

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    protected UpTags(Parcel parcel) {
        this.etag = parcel.readString();
        this.partNumber = parcel.readInt();
    }

    public void readFromParcel(Parcel parcel) {
        this.etag = parcel.readString();
        this.partNumber = parcel.readInt();
    }

    public UpTags(String etag, int partNumber) {
        this.etag = etag;
        this.partNumber = partNumber;
    }

    public String getEtag() {
        return this.etag;
    }

    public int getPartNumber() {
        return this.partNumber;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.etag);
        parcel.writeInt(this.partNumber);
    }
}
