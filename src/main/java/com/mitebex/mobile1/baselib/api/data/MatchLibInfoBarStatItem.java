/*
 * One bar of a season chart: label, value and description, all as text, read-only.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 赛季柱状统计的一项：名称、数值、说明
 */
public class MatchLibInfoBarStatItem {
    private String name;
    private String value;
    private String desc;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
