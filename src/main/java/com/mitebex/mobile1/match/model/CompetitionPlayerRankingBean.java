/*
 * Holds one player's ranking stats and turns them into table cells. Each game has a column list
 * whose numbers index both TITLES for the header cells and the values array built in row for this
 * player's cells, so header and row line up column by column. The left column is built separately
 * with type -1, outside the sortable column numbers. Numbers are shown through format, which the
 * team ranking table also uses.
 */
package com.mitebex.mobile1.match.model;

import com.mitebex.mobile1.match.constant.PositionEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 赛事选手排名的一行。表格的列以 DataItem.type 标识，type 即排序用的列号：
 * 0 KDA，1 场次，2 参团率，3 KPR，4 APR，5 DPR，6 GPM，7 分均伤害，8 XPM，9 补刀，10 正补，11 反补，12 KAST。
 */
public class CompetitionPlayerRankingBean {
    public String playerId;
    public String playerName;
    public String playerLogo;
    /** 位置 1-5（DOTA 一至五号位；LOL 上单、打野、中单、ADC、辅助） */
    public int position;
    public double kda;
    public int matchCount;
    public double warRate;
    public double kpr;
    public double apr;
    public double dpr;
    public double gpm;
    public double pminHarm;
    public double xpm;
    public double killSoldier;
    public double pfrontKillSoldier;
    public double poppoSiteKillSoldier;
    public double kast;

    public int getPosition() {
        return position;
    }

    public static class DataItem {
        public int type;
        public String fistValue;
        public String secondValue;
        public String thirdValue;

        public DataItem(int type, String fistValue) {
            this.type = type;
            this.fistValue = fistValue;
        }

        public DataItem(int type, String fistValue, String secondValue, String thirdValue) {
            this(type, fistValue);
            this.secondValue = secondValue;
            this.thirdValue = thirdValue;
        }
    }

    /** 左列：头像、名字、位置名称（LOL 用位置名，其它用号位） */
    public DataItem getLeftItem(boolean isLol) {
        // playerLogo, playerName and the position name fill the first, second and third values.
        return new DataItem(-1, playerLogo, playerName, positionName(position, isLol));
    }

    /** 位置 1-5 的名称（PositionEnum）：LOL 用位置名，其它用号位；超出范围为空 */
    public static String positionName(int position, boolean isLol) {
        // Positions outside the UP_SINGLE to SUPPORT codes give an empty string without calling
        // typeOfValue.
        return position >= PositionEnum.UP_SINGLE.code && position <= PositionEnum.SUPPORT.code ? PositionEnum.typeOfValue(position, isLol) : "";
    }

    /**
     * Column numbers index TITLES and the values array in row, so they must stay between 0 and 12.
     * Example: CSGO_COLUMNS gives KDA, 场次, KPR, APR, DPR, KAST.
     */
    private static final int[] DOTA_COLUMNS = {0, 1, 2, 6, 8, 7, 9, 10, 11};
    private static final int[] LOL_COLUMNS = {0, 1, 2, 6, 7, 9};
    private static final int[] CSGO_COLUMNS = {0, 1, 3, 4, 5, 12};
    private static final int[] KOG_COLUMNS = {0, 1, 2, 6, 7};

    private static final String[] TITLES = {"KDA", "场次", "参团率", "KPR", "APR", "DPR", "GPM", "分均伤害",
            "XPM", "补刀", "正补", "反补", "KAST"};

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

    public List<DataItem> getOotaRowList() {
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

    private static List<DataItem> titles(int[] columns) {
        List<DataItem> list = new ArrayList<>();
        for (int column : columns) {
            list.add(new DataItem(column, TITLES[column]));
        }
        return list;
    }

    private List<DataItem> row(int[] columns) {
        // Order must match TITLES position by position; matchCount widens to double and still
        // prints as a whole number such as 8 after format.
        double[] values = {kda, matchCount, warRate, kpr, apr, dpr, gpm, pminHarm, xpm, killSoldier,
                pfrontKillSoldier, poppoSiteKillSoldier, kast};
        List<DataItem> list = new ArrayList<>();
        for (int column : columns) {
            list.add(new DataItem(column, format(values[column]), "", ""));
        }
        return list;
    }

    /**
     * Rounds half up to two decimals, then drops trailing zeros without scientific notation: 3.456
     * gives 3.46, 2.50 gives 2.5 and 100.0 gives 100.
     */
    static String format(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
