/*
 * Gson-mapped row holding an option name and two percentage strings, one for side A and one for
 * side B. The raw values are stored as given, and the getters normalise missing values so callers
 * can display them directly.
 */
package com.mitebex.mobile1.match.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.common.utils.DefaultV;

public class OptionPercent {
    @SerializedName("name")
    private String name;
    @SerializedName("percentA")
    private String percentA;
    @SerializedName("percentB")
    private String percentB;

    public String getName() {
        return DefaultV.orEmpty(name);
    }

    public String getPercentA() {
        // Null, empty or the literal text "null" all read as "0". Any other text, even if it is
        // not a number, is returned unchanged, so a caller that parses it must still handle bad
        // input.
        if (TextUtils.isEmpty(percentA) || "null".equals(percentA)) {
            return "0";
        }
        return percentA;
    }

    public String getPercentB() {
        // Applies the same rule as getPercentA to percentB.
        if (TextUtils.isEmpty(percentB) || "null".equals(percentB)) {
            return "0";
        }
        return percentB;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentA(String percentA) {
        this.percentA = percentA;
    }

    public void setPercentB(String percentB) {
        this.percentB = percentB;
    }

    @Override
    public String toString() {
        return "OptionPercent{" +
                "name='" + name + '\'' +
                ", percentA='" + percentA + '\'' +
                ", percentB='" + percentB + '\'' +
                '}';
    }

    public OptionPercent() {
    }

    /**
     * Normalisation happens only in the getters, so toString shows the raw fields, including null
     * or "null".
     */
    public OptionPercent(String name, String percentA, String percentB) {
        this.name = name;
        this.percentA = percentA;
        this.percentB = percentB;
    }
}
