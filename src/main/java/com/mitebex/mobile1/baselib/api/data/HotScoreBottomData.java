/*
 * One row of a two-sided comparison bar; value1 and rate1 belong to the first side, value2 and
 * rate2 to the second.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 对比条的一项：类型、双方数值与占比 */
public class HotScoreBottomData {
    private String type;
    private String value1;
    private String value2;
    /**
     * Shares arrive as text, and this class does no parsing.
     */
    private String rate1;
    private String rate2;

    public String getType() {
        return type;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getRate1() {
        return rate1;
    }

    public String getRate2() {
        return rate2;
    }
}
