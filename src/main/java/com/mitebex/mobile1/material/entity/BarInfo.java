/*
 * Holds the data for one row of a bar chart: a label, a text, a fill fraction, a pair of gradient
 * colors and a style type, with plain getters and setters.
 */
package com.mitebex.mobile1.material.entity;

import android.graphics.Point;

/**
 * 条形统计的一条：名称、说明文字、占比（0～1，相对本组最大值）、条的渐变起止色（x 起色，y 止色）、样式类型。
 */
public class BarInfo {

    private String name;
    private String content;
    /**
     * A fraction of the group's largest value, from 0 to 1, used for the bar's length.
     */
    private float percent;
    /**
     * The Point is used as a pair of colors rather than coordinates: x is the start color and y is
     * the end color.
     */
    private Point contentBGColor;
    private int type;

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setContentBGColor(Point contentBGColor) {
        this.contentBGColor = contentBGColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public float getPercent() {
        return percent;
    }

    public Point getContentBGColor() {
        return contentBGColor;
    }
}
