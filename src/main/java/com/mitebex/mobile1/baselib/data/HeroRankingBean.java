/*
 * Turns one hero's statistics into table cells. getTitleList and getRowList walk the same list of
 * column numbers from columns, so header cells and row cells line up by index. getLeftItem
 * supplies the fixed left column. A column number is also the index into TITLES and into the
 * values array in getRowList, so all three orders must stay in step.
 */
package com.mitebex.mobile1.baselib.data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 赛事英雄排名的一行。表格的列以 DataItem.type 标识，type 即排序用的列号：
 * 0 场次，1 胜率，2 出场率，3 禁用次数，4 禁用率，5 KDA，6 一血率，7 一塔率，8 五杀率，9 十杀率（率为百分数）。
 */
public class HeroRankingBean {
    public String heroName;
    public String heroLogo;
    public int matchCount;
    public double adWR;
    public double useRate;
    public int banCount;
    public double banRate;
    public double kda;
    public double firstBloodRate;
    public double firstTowerRate;
    public double fiveKillRate;
    public double tenKillRate;

    public static class DataItem {
        public int type;
        public String fistValue;
        public String secondValue;

        public DataItem(int type, String fistValue, String secondValue) {
            this.type = type;
            this.fistValue = fistValue;
            this.secondValue = secondValue;
        }
    }

    private static final String[] TITLES = {"场次", "胜率", "出场率", "禁用", "禁用率", "KDA", "一血率", "一塔率",
            "五杀率", "十杀率"};

    /** 王者荣耀没有一塔、五杀、十杀的统计；withBan 为 false 时不含禁用两列 */
    private static List<Integer> columns(boolean isKog, boolean withBan) {
        List<Integer> columns = new ArrayList<>();
        // Example: isKog true with withBan false gives columns 0, 1, 2, 5 and 6.
        int last = isKog ? 6 : 9;
        for (int column = 0; column <= last; column++) {
            if (!withBan && (column == 3 || column == 4)) {
                continue;
            }
            columns.add(column);
        }
        return columns;
    }

    public static List<DataItem> getTitleList(boolean isKog, boolean withBan) {
        List<DataItem> list = new ArrayList<>();
        for (int column : columns(isKog, withBan)) {
            list.add(new DataItem(column, TITLES[column], ""));
        }
        return list;
    }

    public List<DataItem> getRowList(boolean isKog, boolean withBan) {
        // The ints are widened to double, and the order must match TITLES index by index.
        double[] values = {matchCount, adWR, useRate, banCount, banRate, kda, firstBloodRate, firstTowerRate,
                fiveKillRate, tenKillRate};
        List<DataItem> list = new ArrayList<>();
        for (int column : columns(isKog, withBan)) {
            list.add(new DataItem(column, format(values[column]), ""));
        }
        return list;
    }

    /** 左列：英雄头像与名称 */
    public DataItem getLeftItem() {
        // Type -1 keeps this cell outside the numbered columns; fistValue holds the logo and
        // secondValue the name.
        return new DataItem(-1, heroLogo, heroName);
    }

    private static String format(double value) {
        // Rounds the exact binary value half-up to 2 places and then drops trailing zeros, so
        // 0.125 becomes "0.13" and 3.0 becomes "3". toPlainString turns 10's "1E+1" form back into
        // "10". NaN or an infinite value makes the BigDecimal constructor throw
        // NumberFormatException.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
