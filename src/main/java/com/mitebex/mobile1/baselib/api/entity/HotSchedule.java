/*
 * Holds a quick-pick tag: id, name, sport id, an edit-lock flag and a sort key.
 */
package com.mitebex.mobile1.baselib.api.entity;

/** 热门赛事（赛程页顶部的可编辑标签）；unEditableFlag 1 为不可编辑 */
public class HotSchedule {
    private String id;
    private String name;
    private int sportId;
    private int unEditableFlag;
    private int sort;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSportId() {
        return sportId;
    }

    public int getUnEditableFlag() {
        return unEditableFlag;
    }

    /**
     * This is the only constructor, so every instance needs all five values. There are no setters,
     * so the values cannot be changed after construction.
     */
    public HotSchedule(String id, String name, int sportId, int unEditableFlag, int sort) {
        this.id = id;
        this.name = name;
        this.sportId = sportId;
        this.unEditableFlag = unEditableFlag;
        this.sort = sort;
    }
}
