/*
 * Maps the integer achievement codes to constants with display labels. Both lookups scan all
 * constants, and any unknown code falls back to INVALID, whose label is empty.
 */
package com.mitebex.mobile1.baselib.data;

public enum AchieveEnum {
    INVALID(0, ""),
    FIRST_BLOOD(1, "一血"),
    TEN_KILL(2, "十杀"),
    FIRST_TOWER(3, "一塔"),
    FIRST_ROSHAN(4, "首肉山"),
    SMALL_WIN(5, "小局胜利"),
    WHOLE_WIN(6, "全场胜利"),
    FIRST_ROUND_WIN(7, "首轮胜利"),
    SIXTEEN_ROUND_WIN(8, "16轮胜利"),
    FIRST_FIVE_ROUND(9, "先赢5轮"),
    FIRST_TEN_ROUND(10, "先赢10轮"),
    FIVE_KILL(11, "五杀"),
    FIRST_NASHOR(12, "首大龙"),
    FIRST_SMALL_DRAGON(13, "首小龙"),
    FIRST_TYRANT(14, "首暴君"),
    FIRST_DOMINATE(15, "首主宰"),

    ;
    /**
     * Codes 0 to 15 are unique, so the first match in a scan is the only match.
     */
    public int code;
    public String desc;

    AchieveEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Example: code 11 returns FIVE_KILL, while code 99 finds no match and returns INVALID.
     */
    public static AchieveEnum typeOfValue(int code) {
        for (AchieveEnum value : AchieveEnum.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return INVALID;
    }

    /**
     * Works like typeOfValue but returns only the label, so an unknown code gives an empty string
     * rather than null.
     */
    public static String getDesc(int code) {
        for (AchieveEnum value : AchieveEnum.values()) {
            if (value.code == code) {
                return value.desc;
            }
        }
        return INVALID.desc;
    }
}
