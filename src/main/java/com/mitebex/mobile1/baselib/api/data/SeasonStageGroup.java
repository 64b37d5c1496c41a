package com.mitebex.mobile1.baselib.api.data;

/**
 * 赛季阶段的分组，promotionFlag 为有升降级图
 */
public class SeasonStageGroup {
    private String groupId;
    private boolean promotionFlag;

    public String getGroupId() {
        return groupId;
    }

    public boolean isPromotionFlag() {
        return promotionFlag;
    }
}
