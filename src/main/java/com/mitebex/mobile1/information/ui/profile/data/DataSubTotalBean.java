/*
 * One player statistic as a name/value pair of strings, with the value left unparsed.
 */
package com.mitebex.mobile1.information.ui.profile.data;

/**
 * 球员数据统计的一项：名称与数值
 */
public class DataSubTotalBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
