/*
 * Carries the data for one comparison bar row: a center label, each side's value and percent text,
 * and a start and end color per side for its gradient. Optional modes come from three flags:
 * showCenterSelect with centerSelectStr and centerSelectNum for the threshold label in the middle,
 * showValue for values only, and hideArrow. Every field is a plain getter and setter pair with no
 * checks, so unset strings stay null, colors stay 0 and all flags stay false until the caller
 * fills them.
 */
package com.mitebex.mobile1.match.model;

/**
 * 对比条的一行：中间的项目名，左右两侧的数值与百分比文字，两侧渐变色；
 * 可在中间显示“项目>阈值”（showCenterSelect），可只显示数值（showValue），可隐藏箭头
 */
public class HistoryPercent {

    private String center;
    private String left;
    private String right;
    private String leftPercent;
    private String rightPercent;
    private int leftStartColor;
    private int leftEndColor;
    private int rightStartColor;
    private int rightEndColor;
    private boolean showCenterSelect;
    private String centerSelectStr;
    private String centerSelectNum;
    private boolean showValue;
    /**
     * False by default, so a row keeps its arrow unless setHideArrow(true) is called.
     */
    private boolean hideArrow;

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getLeftPercent() {
        return leftPercent;
    }

    public void setLeftPercent(String leftPercent) {
        this.leftPercent = leftPercent;
    }

    public String getRightPercent() {
        return rightPercent;
    }

    public void setRightPercent(String rightPercent) {
        this.rightPercent = rightPercent;
    }

    public int getLeftStartColor() {
        return leftStartColor;
    }

    public void setLeftStartColor(int leftStartColor) {
        this.leftStartColor = leftStartColor;
    }

    public int getLeftEndColor() {
        return leftEndColor;
    }

    public void setLeftEndColor(int leftEndColor) {
        this.leftEndColor = leftEndColor;
    }

    public int getRightStartColor() {
        return rightStartColor;
    }

    public void setRightStartColor(int rightStartColor) {
        this.rightStartColor = rightStartColor;
    }

    public int getRightEndColor() {
        return rightEndColor;
    }

    public void setRightEndColor(int rightEndColor) {
        this.rightEndColor = rightEndColor;
    }

    public boolean isShowCenterSelect() {
        return showCenterSelect;
    }

    public void setShowCenterSelect(boolean showCenterSelect) {
        this.showCenterSelect = showCenterSelect;
    }

    public String getCenterSelectStr() {
        return centerSelectStr;
    }

    public void setCenterSelectStr(String centerSelectStr) {
        this.centerSelectStr = centerSelectStr;
    }

    public String getCenterSelectNum() {
        return centerSelectNum;
    }

    public void setCenterSelectNum(String centerSelectNum) {
        this.centerSelectNum = centerSelectNum;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public boolean isHideArrow() {
        return hideArrow;
    }

    public void setHideArrow(boolean hideArrow) {
        this.hideArrow = hideArrow;
    }
}
