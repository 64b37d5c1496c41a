/*
 * Row model for a statistics table in which the header row and the data rows share one class;
 * which of list and total a row uses depends on itemType.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 数据库统计表的一行。itemType 1 为表头（list 为各列的统计项），其它为球队/球员行（total 为各列的值）。
 */
public class MatchLibData implements MultiItemEntity {
    /**
     * The outer fields have getters only; the one setter in this file is StatItem.setState.
     */
    private int itemType;
    private String teamId;
    private String name;
    private List<StatItem> list;
    private List<String> total;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getName() {
        return name;
    }

    public List<StatItem> getList() {
        return list;
    }

    public List<String> getTotal() {
        return total;
    }

    /** 表头的一列：统计项名称与排序状态 */
    public static class StatItem {
        private String statName;
        /**
         * Sort state of this column, which setState can change.
         */
        private int state;

        public String getStatName() {
            return statName;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
