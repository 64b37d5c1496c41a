package com.mitebex.mobile1.baselib.api.data;

/**
 * 数据库统计页签
 */
public class MatchLibDataTab {
    private String statName;

    public String getStatName() {
        return statName;
    }
}
