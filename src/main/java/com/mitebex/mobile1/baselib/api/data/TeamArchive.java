package com.mitebex.mobile1.baselib.api.data;

/**
 * 球队/球员榜的统计项
 */
public class TeamArchive {
    private String statType;
    private String statName;
    private String column;
    private String columnName;
    private boolean selectEnable;

    public String getStatType() {
        return statType;
    }

    public String getStatName() {
        return statName;
    }

    public String getColumn() {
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
