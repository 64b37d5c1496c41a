/*
 * Holds every group with its rounds plus the default group id, name and round as strings. This
 * class does not tie that default to any entry in the list, and selectLevel defaults to 0.
 */
package com.mitebex.mobile1.baselib.api.data;

import java.util.List;

/** 赛程的分组与轮次，以及默认选中的分组、轮次和层级 */
public class RoundInfoResponse {
    private List<RoundInfo> groupRoundBo;
    private String groupId;
    private String groupName;
    private String round;
    private int selectLevel;

    public List<RoundInfo> getGroupRoundBo() {
        return groupRoundBo;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getRound() {
        return round;
    }

    public int getSelectLevel() {
        return selectLevel;
    }
}
