/*
 * Mutable row for a basketball text-live list that is built field by field through setters rather
 * than filled read-only. It implements MultiItemEntity, so the list library's multi-type adapters
 * choose the row layout from getItemType. The selector row and the event rows share this one type:
 * event rows use the text, time and score fields, and the selector row uses selectIndex and
 * selectItems.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** 篮球文字直播的一条；itemType 1 为节选择行 */
public class MatchPhraseBean implements MultiItemEntity {
    private int id;
    /**
     * A row that is never given a type reads 0, which is not the selector type, so it is treated
     * as an ordinary row.
     */
    private int itemType;
    private int period;
    /**
     * occurTime holds the raw int and time holds a separate text form; setting one does not update
     * the other, so whoever builds the row must set both.
     */
    private int occurTime;
    private String time;
    private String cnText;
    /**
     * section, overTime, goalType and typeId have setters but no getters here, so this class
     * offers no way to read them back.
     */
    private String section;
    private int team;
    private String hostScore;
    private String guestScore;
    private int overTime;
    private String goalType;
    private String typeId;
    /**
     * selectIndex is a plain int that this class does not tie to selectItems, so keeping it within
     * the size of the list is up to the caller.
     */
    private int selectIndex;
    private List<Integer> selectItems;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(int occurTime) {
        this.occurTime = occurTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCnText() {
        return cnText;
    }

    public void setCnText(String cnText) {
        this.cnText = cnText;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public String getHostScore() {
        return hostScore;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public List<Integer> getSelectItems() {
        return selectItems;
    }

    public void setSelectItems(List<Integer> selectItems) {
        this.selectItems = selectItems;
    }
}
