/*
 * One selectable reason in a report form, holding the reason text, a numeric type and a selected
 * flag, all mapped by Gson. The flag has a setter so a list can toggle it. Constructors that omit
 * values leave type at 0 and selected at false.
 */
package com.mitebex.mobile1.match.model;

import com.google.gson.annotations.SerializedName;

public class ReportReason {

    @SerializedName("reason")
    private String reason;
    @SerializedName("type")
    private int type;
    @SerializedName("selected")
    private boolean selected;

    public String getReason() {
        return reason;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves out type, so two reasons that differ only by type print the same.
     */
    @Override
    public String toString() {
        return "ReportReason{" +
                "reason='" + reason + '\'' +
                ", selected=" + selected +
                '}';
    }

    public ReportReason() {
    }

    /**
     * Leaves type at 0 and selected at false.
     */
    public ReportReason(String reason) {
        this.reason = reason;
    }

    public ReportReason(String reason, boolean selected) {
        this.reason = reason;
        this.selected = selected;
    }

    public ReportReason(String reason, int type, boolean selected) {
        this.reason = reason;
        this.type = type;
        this.selected = selected;
    }

    public ReportReason(String reason, int type) {
        this.reason = reason;
        this.type = type;
    }
}
