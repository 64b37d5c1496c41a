/*
 * Odds-filter options: handicap lines and over/under lines, each a list of FilterOdsBean; Gson
 * leaves either list null if its key is absent.
 */
package com.mitebex.mobile1.score.data;

import java.util.List;

/**
 * 按指数筛选赛事的可选项：亚盘（asiaRate）与大小球（dxRate）的各盘口。
 */
public class FilterOdsAllBean {

    private List<FilterOdsBean> asiaRate;
    private List<FilterOdsBean> dxRate;

    public List<FilterOdsBean> getAsiaRate() {
        return asiaRate;
    }

    public List<FilterOdsBean> getDxRate() {
        return dxRate;
    }
}
