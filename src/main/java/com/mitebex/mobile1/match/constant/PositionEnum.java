/*
 * Maps numeric position codes to display labels for dota and for lol. typeOfValue picks the label
 * by using the code as an index into values().
 */
package com.mitebex.mobile1.match.constant;

/**
 * 游戏位置枚举
 */
public enum PositionEnum {

    // 定义位置枚举值
    INVALID(0, "未知", "未知"),
    UP_SINGLE(1, "一号位", "上单"),
    JUNGLE(2, "二号位", "打野"),
    MID_SINGLE(3, "三号位", "中单"),
    ADC(4, "四号位", "ADC"),
    SUPPORT(5, "五号位", "辅助"),
    COACH(6, "教练", "未知"),
    ;

    // 编号
    public int code;
    // 位置描述, 用于dota
    public String dotaDesc;
    // 位置描述, 用于lol
    public String lolDesc;

    PositionEnum(int code, String dotaDesc, String lolDesc) {
        this.code = code;
        this.dotaDesc = dotaDesc;
        this.lolDesc = lolDesc;
    }

    // 根据位置编号查找类型枚举值
    public static String typeOfValue(int code, boolean lol) {
        String targetStr = INVALID.dotaDesc;

        int len = values().length;
        // The code doubles as the index, which matches because codes 0 to 6 follow declaration
        // order; code 3 with lol true gives "中单". Codes of 7 or more fall back to INVALID's
        // dotaDesc, and callers must pass a non-negative code, since a negative one passes this
        // check and makes the indexing throw.
        if (code < len) {
            if (lol) {
                targetStr = values()[code].lolDesc;
            } else {
                targetStr = values()[code].dotaDesc;
            }
        }

        return targetStr;
    }
}
