/*
 * Holds the left and right values of a two-part pie, mapped from leftValue and rightValue. It also
 * carries an optional colour array that has no annotation. The getters pass the values through
 * DefaultV.orZero and leave the stored text unchanged.
 */
package com.mitebex.mobile1.match.model;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.common.utils.DefaultV;

public class PieInfo {
    @SerializedName("leftValue")
    private String leftValue;
    @SerializedName("rightValue")
    private String rightValue;
    private int[] color;

    public PieInfo() {

    }

    /**
     * Returns the stored array itself, or null when neither the three-argument constructor nor
     * setColor supplied one.
     */
    public int[] getColor() {
        return color;
    }

    public String getLeftValue() {
        return DefaultV.orZero(leftValue);
    }

    public String getRightValue() {
        return DefaultV.orZero(rightValue);
    }

    public void setColor(int[] color) {
        this.color = color;
    }

    public void setLeftValue(String leftValue) {
        this.leftValue = leftValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public PieInfo(String leftValue, String rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public PieInfo(String leftValue, String rightValue, int[] color) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.color = color;
    }
}
