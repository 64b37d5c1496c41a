/*
 * Immutable display row for a two-sided statistic: a label, left and right int values and a unit
 * string for each side, all set once by the only constructor.
 */
package com.mitebex.mobile1.baselib.api.entity;

/** 网球技术统计的一行：项目名、双方数值与单位 */
public class TennisMatchStatisticsUD {
    private String name;
    private int left;
    private int right;
    private String leftUnit;
    private String rightUnit;

    public String getName() {
        return name;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public String getLeftUnit() {
        return leftUnit;
    }

    public String getRightUnit() {
        return rightUnit;
    }

    /**
     * Units are stored per side, so each column carries its own suffix; a row built with left 60
     * and unit "%" shows the left value as 60 followed by that unit.
     */
    public TennisMatchStatisticsUD(String name, int left, int right, String leftUnit, String rightUnit) {
        this.name = name;
        this.left = left;
        this.right = right;
        this.leftUnit = leftUnit;
        this.rightUnit = rightUnit;
    }
}
