/*
 * Value object with no setters that carries the id, refresh type, filter id, list size and
 * selected flag of one item, for refreshing a single entry of the filter screen. toString renders
 * all five fields.
 */
package com.mitebex.mobile1.score.common.event;

/**
 * 界面单点刷新
 */
public class MatchFilterSingleEvent {

    /**
     * Every field is set only by the constructors.
     */
    private String id;
    private int refreshType;
    private int filterId;
    private int size;
    private boolean selected;

    public MatchFilterSingleEvent(String id, int refreshType, int filterId, int size, boolean selected) {
        this.id = id;
        this.refreshType = refreshType;
        this.filterId = filterId;
        this.size = size;
        this.selected = selected;
    }

    public int getFilterId() {
        return filterId;
    }

    public String getId() {
        return id;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public int getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "MatchFilterSingleEvent{" +
                "id='" + id + '\'' +
                ", isRefreshType=" + refreshType +
                ", fitlerId=" + filterId +
                ", size=" + size +
                ", isSelected=" + selected +
                '}';
    }

    /**
     * Four-argument form for callers that have no filter id; filterId keeps the int default of 0.
     */
    public MatchFilterSingleEvent(String id, int refreshType, int size, boolean selected) {
        this.id = id;
        this.refreshType = refreshType;
        this.size = size;
        this.selected = selected;
    }
}
