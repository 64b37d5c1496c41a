/*
 * Immutable event carrying a filter tab's selected and unselected counts, its filter type and id,
 * and the sender's hash. Only selectedCount and sender can be read through getters; type, filterId
 * and unselectedCount are stored but have no accessor.
 */
package com.mitebex.mobile1.score.common.event;

/**
 * 筛选页签的已选/未选数量（type：1 让球，2 大小球），sender 为发出页签的 hashCode。
 */
public class MatchFilterEvent {
    private final int selectedCount;
    private final int unselectedCount;
    private final int type;
    private final int filterId;
    private final int sender;

    public MatchFilterEvent(int selectedCount, int unselectedCount, int type, int filterId, int sender) {
        this.selectedCount = selectedCount;
        this.unselectedCount = unselectedCount;
        this.type = type;
        this.filterId = filterId;
        this.sender = sender;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getSender() {
        return sender;
    }
}
