/*
 * A system message that can travel in a Parcel. writeToParcel and the Parcel constructor move
 * title, content and createTs as strings, and CREATOR rebuilds the object on the receiving side.
 */
package com.mitebex.mobile1.user.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统消息详情，随 Intent 的 "info" 传给详情页
 */
public class SystemMessagerBean implements Parcelable {

    private String title;
    private String content;
    private String createTs;

    /**
     * Leaves all three fields null. With no setters, such an instance gets values only through
     * JSON decoding.
     */
    public SystemMessagerBean() {
    }

    protected SystemMessagerBean(Parcel in) {
        // The read order must match writeToParcel exactly. Swapping two reads would swap, for
        // example, title and content after the transfer.
        title = in.readString();
        content = in.readString();
        createTs = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR. newArray sizes the arrays used for lists of
     * these objects.
     */
    public static final Creator<SystemMessagerBean> CREATOR = new Creator<SystemMessagerBean>() {
        @Override
        public SystemMessagerBean createFromParcel(Parcel in) {
            return new SystemMessagerBean(in);
        }

        @Override
        public SystemMessagerBean[] newArray(int size) {
            return new SystemMessagerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(createTs);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTs() {
        return createTs;
    }
}
