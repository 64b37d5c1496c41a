/*
 * Extends PersonalInfo with three more string fields that Gson fills from JSON keys of the same
 * names. The getters and setters only read and write them, with no parsing or defaults, so a
 * getter returns null when its key was absent and callers must turn the text into numbers
 * themselves.
 */
package com.mitebex.mobile1.information.ui.personal.bean;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.information.data.PersonalInfo;

/**
 * 个人信息
 */
public class MtPersonalInfo extends PersonalInfo {

    @SerializedName("continuousRed")
    private String continuousRed;

    @SerializedName("redNumber")
    private String redNumber;

    @SerializedName("weekResponseRate")
    private String weekResponseRate;//周响应率

    public String getContinuousRed() {
        return continuousRed;
    }

    public String getRedNumber() {
        return redNumber;
    }

    public String getWeekResponseRate() {
        return weekResponseRate;
    }

    public void setContinuousRed(String continuousRed) {
        this.continuousRed = continuousRed;
    }

    public void setRedNumber(String redNumber) {
        this.redNumber = redNumber;
    }

    public void setWeekResponseRate(String weekResponseRate) {
        this.weekResponseRate = weekResponseRate;
    }
}
