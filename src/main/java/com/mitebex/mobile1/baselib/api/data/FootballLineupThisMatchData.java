/*
 * Row model for the lineup tables, with one class carrying the fields for this-match rows and
 * season rows; fields that a row's type does not need keep their defaults.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** 阵容表的一行；currentType 为列表项类型（1 本场球员，2 赛季球员，3/4 表头） */
public class FootballLineupThisMatchData implements MultiItemEntity {
    public int currentType;
    public String shirtNumber;
    public String name;
    public String position;
    public int substitute;
    public int playTimeTotal;
    public String events;
    public List<Integer> upTimeList;
    public List<Integer> downTimeList;
    public int startingNum;
    public int subsUp;
    public String playTime;
    public int goal;
    public int penalties;
    public String assists;

    /**
     * A row built without a type, for example by a deserializer using this constructor, counts as
     * type 1.
     */
    public FootballLineupThisMatchData() {
        this(1);
    }

    public FootballLineupThisMatchData(int currentType) {
        this.currentType = currentType;
    }

    @Override
    public int getItemType() {
        return currentType;
    }
}
