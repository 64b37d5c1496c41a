/*
 * Describes one tag badge drawn on an avatar: its icon, id, name, type and the corner it occupies,
 * with place compared against the four MARK_TYPE constants. Unlike most models here, the getters
 * return fields exactly as stored, so any of the strings may be null.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;

public class MarkItem {
    /**
     * The four values match the place comment: 1 is top right, 2 bottom right, 3 top left and 4
     * bottom left.
     */
    public static final int MARK_TYPE_RIGHT_TOP = 1;
    public static final int MARK_TYPE_RIGHT_BOTTOM = 2;
    public static final int MARK_TYPE_LEFT_TOP = 3;
    public static final int MARK_TYPE_LEFT_BOTTOM = 4;
    @SerializedName("img")
    private String img;      //图标信息
    @SerializedName("markId")
    private String markId;
    @SerializedName("markName")
    private String markName;
    @SerializedName("markTypeId")
    private String markTypeId;
    @SerializedName("markTypeName")
    private String markTypeName;
    /**
     * Stays 0 until set or parsed, and 0 matches none of the MARK_TYPE constants.
     */
    @SerializedName("place")
    private int    place;   //标签方位，1：head右上，2：head右下，3:head左上，4head,左下

    public MarkItem() {
    }

    public String getImg() {
        return img;
    }

    public String getMarkId() {
        return markId;
    }

    public String getMarkName() {
        return markName;
    }

    public String getMarkTypeId() {
        return markTypeId;
    }

    public String getMarkTypeName() {
        return markTypeName;
    }

    public int getPlace() {
        return place;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setMarkTypeId(String markTypeId) {
        this.markTypeId = markTypeId;
    }

    public void setMarkTypeName(String markTypeName) {
        this.markTypeName = markTypeName;
    }

    public void setPlace(int place) {
        this.place = place;
    }
}
