/*
 * Holds one team's ranking stats and builds the header and cell lists for each game's table from
 * fixed column lists. Each column number indexes both TITLES and the values array in row, so a
 * header and its cell share the same type. Cells are formatted with
 * CompetitionPlayerRankingBean.format, and the left column is built apart with type -1.
 */
package com.mitebex.mobile1.match.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事战队排名的一行。表格的列以 DataItem.type 标识，type 即排序用的列号：
 * 0 场次，1 KDA，2 胜率，3 一血率，4 一塔率，5 五杀率，6 十杀率，7 场均时长（秒），8 场均推塔，9 场均破路，
 * 10 先五杀胜率，11 先十杀胜率，12 小龙控制率，13 场均大龙，14 大龙控制率（率为百分数）。
 */
public class CompetitionTeamRankingBean {
    public String teamName;
    public String teamLogo;
    public int matchCount;
    public double kda;
    public double adWR;
    public double firstBloodRate;
    public double firstTowerRate;
    public double fiveKillRate;
    public double tenKillRate;
    public double ptime;
    public double ptowers;
    public double pbreakLine;
    public double adWRFive;
    public double adWRTen;
    public double drakesControlRate;
    public double pnashors;
    public double nashorsControlRate;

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

    private static final String[] TITLES = {"场次", "KDA", "胜率", "一血率", "一塔率", "五杀率", "十杀率", "场均时长",
            "场均推塔", "场均破路", "先五杀胜率", "先十杀胜率", "小龙控制率", "场均大龙", "大龙控制率"};

    /**
     * Example: KOG_COLUMNS gives 场次, KDA, 胜率, 一血率, 一塔率, 场均时长, 场均推塔; every number must stay within
     * 0 to 14.
     */
    private static final int[] DOTA_COLUMNS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    private static final int[] LOL_COLUMNS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 12, 13, 14};
    private static final int[] CSGO_COLUMNS = {0, 2};
    private static final int[] KOG_COLUMNS = {0, 1, 2, 3, 4, 7, 8};

    public static List<DataItem> getDotaTitleList() {
        return titles(DOTA_COLUMNS);
    }

    public static List<DataItem> getLolTitleList() {
        return titles(LOL_COLUMNS);
    }

    public static List<DataItem> getCsgoTitleList() {
        return titles(CSGO_COLUMNS);
    }

    public static List<DataItem> getKogTitleList() {
        return titles(KOG_COLUMNS);
    }

    public List<DataItem> getDotaRowList() {
        return row(DOTA_COLUMNS);
    }

    public List<DataItem> getLolRowList() {
        return row(LOL_COLUMNS);
    }

    public List<DataItem> getCsgoRowList() {
        return row(CSGO_COLUMNS);
    }

    public List<DataItem> getKogRowList() {
        return row(KOG_COLUMNS);
    }

    /** 左列：队标与队名 */
    public DataItem getLeftItem() {
        // Type -1 keeps the left column outside the sortable column numbers 0 to 14.
        return new DataItem(-1, teamLogo, teamName);
    }

    private static List<DataItem> titles(int[] columns) {
        List<DataItem> list = new ArrayList<>();
        for (int column : columns) {
            // Header cells carry an empty second value so they share the DataItem shape with row
            // cells.
            list.add(new DataItem(column, TITLES[column], ""));
        }
        return list;
    }

    private List<DataItem> row(int[] columns) {
        // Order must match TITLES position by position; ptime is in seconds and prints as a plain
        // number such as 1925.5, with no time formatting here.
        double[] values = {matchCount, kda, adWR, firstBloodRate, firstTowerRate, fiveKillRate, tenKillRate, ptime,
                ptowers, pbreakLine, adWRFive, adWRTen, drakesControlRate, pnashors, nashorsControlRate};
        List<DataItem> list = new ArrayList<>();
        for (int column : columns) {
            list.add(new DataItem(column, CompetitionPlayerRankingBean.format(values[column]), ""));
        }
        return list;
    }
}
