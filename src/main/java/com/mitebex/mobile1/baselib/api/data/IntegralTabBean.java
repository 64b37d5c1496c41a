/*
 * Group tab for standings: an id and a name to select a group, plus a public promotionFlag field.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 积分榜的分组页签 */
public class IntegralTabBean {
    private String groupId;
    private String groupName;
    public boolean promotionFlag;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
