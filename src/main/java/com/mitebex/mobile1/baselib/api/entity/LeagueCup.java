/*
 * One cup group: its name and the rows of LeagueCupStat shown under it, in list order.
 */
package com.mitebex.mobile1.baselib.api.entity;

import java.util.List;

/** 杯赛的一个小组 */
public class LeagueCup {
    private String groupName;
    private List<LeagueCupStat> stat;

    public String getGroupName() {
        return groupName;
    }

    public List<LeagueCupStat> getStat() {
        return stat;
    }
}
