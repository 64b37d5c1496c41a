/*
 * Read-only holder of a group id, its name and a flag that reads false when it was never set.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 赛季阶段的分组，groupName 为分组名，promotionFlag 为有升降级图
 */
public class SeasonStageGroup {
    private String groupId;
    private String groupName;
    private boolean promotionFlag;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isPromotionFlag() {
        return promotionFlag;
    }
}
