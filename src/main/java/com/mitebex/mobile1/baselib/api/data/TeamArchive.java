/*
 * Holds one stat option: its type and name, a column index and column name, and a selectEnable
 * flag. selectEnable is the only field with a setter, so it is the only state callers can change
 * once the object is filled.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 球队/球员榜的统计项
 */
public class TeamArchive {
    private int statType;
    private String statName;
    private int column;
    private String columnName;
    private boolean selectEnable;

    public int getStatType() {
        return statType;
    }

    public String getStatName() {
        return statName;
    }

    public int getColumn() {
        return column;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isSelectEnable() {
        return selectEnable;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
    }
}
