/*
 * Read-only tab descriptor: statType is an int code and statName is the label shown.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 数据库统计页签：statName 为页签名，statType 为取该页数据时的统计类型
 */
public class MatchLibDataTab {
    private String statName;
    private int statType;

    public int getStatType() {
        return statType;
    }

    public String getStatName() {
        return statName;
    }
}
