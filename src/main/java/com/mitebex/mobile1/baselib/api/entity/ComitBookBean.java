/*
 * Describes one book entry by id, add time, default flag and top flag, with Gson SerializedName
 * keys that match the field names; it is Serializable and is carried in lists by ComitBookReqBody.
 */
package com.mitebex.mobile1.baselib.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ComitBookBean implements Serializable {
    @SerializedName(value = "addTime")
    private long addTime = 0;

    @SerializedName(value = "bookId")
    private String bookId;
    @SerializedName(value = "isDefault")
    private int isDefault = 0;
    @SerializedName(value = "isTop")
    private boolean isTop;

    public long getAddTime() {
        return addTime;
    }

    public String getBookId() {
        return bookId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Writes the isTop field; the pair isTop() and setTop follows the boolean property naming
     * pattern.
     */
    public void setTop(boolean top) {
        isTop = top;
    }
}
