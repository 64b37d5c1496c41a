// Stand-in for the in-house chart library's pie slice (private, not served): a value and a name.
package com.scorenet.sncomponent.chartlib.view.bean;

public class PieChartBean {
    private final float value;
    /** 名称（图上不显示） */
    private final String name;

    public PieChartBean(float value, String name) {
        this.value = value;
        this.name = name;
    }

    public float getValue() {
        return value;
    }
}
