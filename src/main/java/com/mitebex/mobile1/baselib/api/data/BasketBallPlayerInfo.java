/*
 * Profile of a basketball player, filled by Gson from JSON keys that match the field names. Most
 * values are kept as raw strings. Two helper methods turn height, weight and market value into
 * display text, using "-" where data is empty.
 */
package com.mitebex.mobile1.baselib.api.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BasketBallPlayerInfo {
    @SerializedName("age")
    public int age;
    @SerializedName("ballAge")
    public int ballAge;
    @SerializedName("birthdate")
    public String birthdate;
    @SerializedName("birthplace")
    public String birthplace;
    @SerializedName("cnPlayerName")
    public String cnPlayerName;
    @SerializedName("cnTeamName")
    public String cnTeamName;
    @SerializedName("college")
    public String college;
    @SerializedName("countryLogo")
    public String countryLogo;
    @SerializedName("draftPick")
    public int draftPick;
    @SerializedName("draftRound")
    public int draftRound;
    @SerializedName("draftTeamName")
    public String draftTeamName;
    @SerializedName("draftYear")
    public String draftYear;
    @SerializedName("enPlayerName")
    public String enPlayerName;
    @SerializedName("enTeamName")
    public String enTeamName;
    /**
     * Height and weight are kept as strings and printed as received; they are never parsed.
     */
    @SerializedName("height")
    public String height;
    @SerializedName("highSchool")
    public String highSchool;
    @SerializedName("id")
    public long id;
    @SerializedName("marketvalue")
    public String marketvalue;
    @SerializedName("marketvalueUnit")
    public String marketvalueUnit;
    @SerializedName("nationality")
    public String nationality;
    @SerializedName("playerLogo")
    public String playerLogo;
    @SerializedName("position")
    public String position;
    @SerializedName("shirtNumber")
    public String shirtNumber;
    @SerializedName("teamId")
    public long teamId;
    @SerializedName("teamLogo")
    public String teamLogo;
    @SerializedName("weight")
    public String weight;

    /**
     * Always builds two halves joined by "/", each with its unit. Height "201" with an empty
     * weight gives "201cm/-kg", and two empty values give "-cm/-kg".
     */
    public String getBodyHeightOrBodyWeight() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(this.height)) {
            sb.append(this.height);
            sb.append("cm");
        } else {
            sb.append("-cm");
        }
        sb.append("/");
        if (!TextUtils.isEmpty(this.weight)) {
            sb.append(this.weight);
            sb.append("kg");
        } else {
            sb.append("-kg");
        }
        return sb.toString();
    }

    /**
     * Joins market value and unit, falling back to "-". For example, value "500" with unit "K"
     * gives "500K", and a unit with an empty value gives "-".
     */
    public String getSalary() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(this.marketvalue)) {
            sb.append(this.marketvalue);
        }
        // The length check makes the unit print only after a value, so a unit never appears on its
        // own.
        if (sb.length() != 0 && !TextUtils.isEmpty(this.marketvalueUnit)) {
            sb.append(this.marketvalueUnit);
        }
        // Reached only when marketvalue was empty, since the unit is never appended to an empty
        // builder.
        if (sb.length() == 0) {
            sb.append("-");
        }
        return sb.toString();
    }
}
