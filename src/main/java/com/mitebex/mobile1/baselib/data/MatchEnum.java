/*
 * Codes are not unique across the enum: list tabs and standings filters reuse small numbers such
 * as 1 and 3. For that reason getCode and typeOfValue search only a fixed set of sport constants,
 * and return -1 or null when nothing in that set matches.
 */
package com.mitebex.mobile1.baselib.data;

/**
 * 赛事相关的编码：球类/电竞项目（sportId）、列表页签、积分榜筛选项。
 * code 为编码，desc 为显示名。
 */
public enum MatchEnum {
    // 列表页签位置
    ALL_FOOTBALL(0, "全部"),
    HOT_FOOTBALL(1, "热门"),
    SEARCH(2, "竞彩"),
    /**
     * The football and basketball tabs share codes 0 and 1, so these codes only give a tab
     * position.
     */
    ALL_BASKETBALL(0, "全部"),
    HOT_BASKETBALL(1, "热门"),

    // 项目（与服务端 sportId 一致）
    BASE_BALL(3, "棒球"),
    TENNIS_BALL(5, "网球"),
    E_SPORT(6, "电竞"),
    CS(101, "CS:GO"),
    LOL(102, "英雄联盟"),
    KOG(103, "王者荣耀"),
    DOTA(104, "DOTA2"),

    // 积分榜筛选
    MATCH_FOOTBALL_ALL(1, "全部"),
    MATCH_FOOTBALL_HOST(2, "主场"),
    MATCH_FOOTBALL_AWAY(3, "客场"),
    MATCH_FOOTBALL_HALF_UP(4, "上半场"),
    MATCH_FOOTBALL_HALF_DOWN(5, "下半场"),
    MATCH_BASKETBALL_ALL(10, "全部"),
    MATCH_BASKETBALL_HOST(11, "主场"),
    MATCH_BASKETBALL_AWAY(12, "客场");

    public final int code;
    public final String desc;

    MatchEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * 电竞项目的显示名转编码，未知名称返回 -1
     */
    public static int getCode(String desc) {
        // The comparison is exact and case-sensitive, and a null name returns -1; for example
        // KOG's desc returns 103.
        for (MatchEnum e : new MatchEnum[]{CS, LOL, KOG, DOTA, E_SPORT}) {
            if (e.desc.equals(desc)) {
                return e.code;
            }
        }
        return -1;
    }

    /**
     * 项目编码转枚举（电竞/球类），未知编码返回 null
     */
    public static MatchEnum typeOfValue(int code) {
        // Football and basketball codes are not in this set, so typeOfValue(1) or typeOfValue(2)
        // returns null.
        for (MatchEnum e : new MatchEnum[]{CS, LOL, KOG, DOTA, E_SPORT, BASE_BALL, TENNIS_BALL}) {
            if (e.code == code) {
                return e;
            }
        }
        return null;
    }
}
