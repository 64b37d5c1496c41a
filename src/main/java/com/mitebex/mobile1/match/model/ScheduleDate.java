/*
 * One date cell in a schedule date strip, holding the month, year and a display string, plus two
 * flags: selected and showDateIv. Both flags are mapped under their own keys, so they are read
 * from and written to JSON along with the text fields. The getters return the raw values, which
 * may be null, and toString omits showDateIv.
 */
package com.mitebex.mobile1.match.model;

import com.google.gson.annotations.SerializedName;

public class ScheduleDate {
    @SerializedName("dateMonth")
    private String dateMonth;
    @SerializedName("dateYear")
    private String dateYear;
    @SerializedName("dateStr")
    private String dateStr;
    /**
     * Both flags default to false until they are set.
     */
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("showDateIv")
    private boolean showDateIv;

    public String getDateMonth() {
        return dateMonth;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getDateYear() {
        return dateYear;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowDateIv() {
        return showDateIv;
    }

    public void setDateMonth(String dateMonth) {
        this.dateMonth = dateMonth;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDateYear(String dateYear) {
        this.dateYear = dateYear;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowDateIv(boolean showDateIv) {
        this.showDateIv = showDateIv;
    }

    public ScheduleDate() {
    }

    @Override
    public String toString() {
        return "ScheduleDate{" +
                "dateMonth='" + dateMonth + '\'' +
                ", dateYear='" + dateYear + '\'' +
                ", dateStr='" + dateStr + '\'' +
                ", selected=" + selected +
                '}';
    }

    /**
     * Leaves showDateIv false, so it must be set separately when it is needed.
     */
    public ScheduleDate(String dateMonth, String dateYear, String dateStr, boolean selected) {
        this.dateMonth = dateMonth;
        this.dateYear = dateYear;
        this.dateStr = dateStr;
        this.selected = selected;
    }
}
