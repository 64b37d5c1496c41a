/*
 * Holds one group's id, name and its rounds; the round list is returned as stored and stays null
 * unless filled.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 赛程的一个分组及其轮次 */
public class RoundInfo {
    private String groupId;
    private String groupName;
    private List<RoundItem> roundList;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<RoundItem> getRoundList() {
        return roundList;
    }
}
