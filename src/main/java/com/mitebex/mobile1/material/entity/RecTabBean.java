/*
 * Carries the state of one tab entry: a content string, an optional title, three boolean flags and
 * two oValue strings, each mapped by Gson through its @SerializedName key. Accessors return the
 * fields as stored, with no null defaults, so unset strings read as null.
 */
package com.mitebex.mobile1.material.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecTabBean implements Serializable {

    @SerializedName("content")
    private String content;

    @SerializedName("contentTitle")
    private String contentTitle;

    /**
     * Booleans start false. Their setters drop the is prefix, so setCheck writes isCheck and
     * setShowTitle writes isShowTitle.
     */
    @SerializedName("isCheck")
    private boolean isCheck;

    @SerializedName("NotShowBg")
    private boolean NotShowBg;

    @SerializedName("isShowTitle")
    private boolean isShowTitle;

    @SerializedName("oValue")
    private String oValue;

    /**
     * Kept as a String rather than a number, so any numeric parsing falls to the caller.
     */
    @SerializedName("oValueNum")
    private String oValueNum;

    public String getContent() {
        return content;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getoValue() {
        return oValue;
    }

    public String getoValueNum() {
        return oValueNum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isNotShowBg() {
        return NotShowBg;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setNotShowBg(boolean notShowBg) {
        NotShowBg = notShowBg;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setoValue(String oValue) {
        this.oValue = oValue;
    }

    public void setoValueNum(String oValueNum) {
        this.oValueNum = oValueNum;
    }
}
