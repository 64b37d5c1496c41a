/*
 * Response bean for the same-odds history; every value, counts and rates included, is kept as a
 * string.
 */
package com.mitebex.mobile1.score.data;

import java.util.List;

/**
 * 同赔历史：当前盘口（value0 主、valuex 盘口/平、value1 客）、历史场次的胜平负数与比例，以及各场比赛。
 */
public class IndexHistoryData {

    /**
     * Public and read directly; it is null if the response omits it.
     */
    public List<IndexHistoryItem> list;
    private String value0;
    private String valuex;
    private String value1;
    private String win;
    private String draw;
    private String lose;
    private String wRate;
    private String drawRate;
    private String loseRate;

    public String getValue0() {
        return value0;
    }

    public String getValuex() {
        return valuex;
    }

    /**
     * Only valuex can be replaced after parsing; the other values stay as received.
     */
    public void setValuex(String valuex) {
        this.valuex = valuex;
    }

    public String getValue1() {
        return value1;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLose() {
        return lose;
    }

    public String getWRate() {
        return wRate;
    }

    public String getDrawRate() {
        return drawRate;
    }

    public String getLoseRate() {
        return loseRate;
    }
}
