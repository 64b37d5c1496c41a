/*
 * One wide row type shared by every non-corner table on the team data page. Fields that a response
 * does not supply read null, or 0 for hostGuestType. The page picks each getter by name at
 * runtime, so renaming a getter breaks that lookup without any compile error.
 */
package com.mitebex.mobile1.baselib.api.data;

/**
 * 球队数据统计表的一行。hostGuestType：1 总、2 主、3 客；recentList 为近 6 场走势（1 赢、2 输、3 大、4 小、其它 走）。
 * 页面用 getDeclaredMethod 按列名取值，所以各列的 getter 都声明在本类（子类也要声明自己用到的列）。
 */
public class TeamDataBase {
    /**
     * A row that is missing this field reads 0, which matches none of the three kinds.
     */
    private int hostGuestType;
    /**
     * Every stat column is a string, so this class does no numeric parsing or formatting of the
     * values.
     */
    private String matchSize;
    private String overAsia;
    private String underAsia;
    private String overAsiaNum;
    private String underAsiaNum;
    private String underDx2;
    private String overDx3;
    private String overDxNum;
    private String underDxNum;
    /**
     * Goal-count columns run from goal0 to goal6, then goalMoreOrEqual7 for seven or more. The
     * plain goal column is separate from this series.
     */
    private String goal0;
    private String goal1;
    private String goal2;
    private String goal3;
    private String goal4;
    private String goal5;
    private String goal6;
    private String goalMoreOrEqual7;
    private String goal;
    /**
     * To add a time bucket, declare both a field and a getter in this class, because the page
     * finds each getter by name.
     */
    private String range15;
    private String range30;
    private String range45;
    private String range60;
    private String range75;
    private String range90;
    /**
     * Nine combined columns, one for each pair of win, draw and lose, with the first result fixed
     * and the second varying.
     */
    private String winAndWin;
    private String winAndDraw;
    private String winAndLose;
    private String drawAndWin;
    private String drawAndDraw;
    private String drawAndLose;
    private String loseAndWin;
    private String loseAndDraw;
    private String loseAndLose;
    /**
     * A value outside 1 to 4 falls into the catch-all case. The array is null when absent, and
     * this class does not enforce a length of six.
     */
    private int[] recentList;

    public int getHostGuestType() {
        return hostGuestType;
    }

    public String getMatchSize() {
        return matchSize;
    }

    public String getOverAsia() {
        return overAsia;
    }

    public String getUnderAsia() {
        return underAsia;
    }

    public String getOverAsiaNum() {
        return overAsiaNum;
    }

    public String getUnderAsiaNum() {
        return underAsiaNum;
    }

    public String getUnderDx2() {
        return underDx2;
    }

    public String getOverDx3() {
        return overDx3;
    }

    public String getOverDxNum() {
        return overDxNum;
    }

    public String getUnderDxNum() {
        return underDxNum;
    }

    public String getGoal0() {
        return goal0;
    }

    public String getGoal1() {
        return goal1;
    }

    public String getGoal2() {
        return goal2;
    }

    public String getGoal3() {
        return goal3;
    }

    public String getGoal4() {
        return goal4;
    }

    public String getGoal5() {
        return goal5;
    }

    public String getGoal6() {
        return goal6;
    }

    public String getGoalMoreOrEqual7() {
        return goalMoreOrEqual7;
    }

    public String getGoal() {
        return goal;
    }

    public String getRange15() {
        return range15;
    }

    public String getRange30() {
        return range30;
    }

    public String getRange45() {
        return range45;
    }

    public String getRange60() {
        return range60;
    }

    public String getRange75() {
        return range75;
    }

    public String getRange90() {
        return range90;
    }

    public String getWinAndWin() {
        return winAndWin;
    }

    public String getWinAndDraw() {
        return winAndDraw;
    }

    public String getWinAndLose() {
        return winAndLose;
    }

    public String getDrawAndWin() {
        return drawAndWin;
    }

    public String getDrawAndDraw() {
        return drawAndDraw;
    }

    public String getDrawAndLose() {
        return drawAndLose;
    }

    public String getLoseAndWin() {
        return loseAndWin;
    }

    public String getLoseAndDraw() {
        return loseAndDraw;
    }

    public String getLoseAndLose() {
        return loseAndLose;
    }

    public int[] getRecentList() {
        return recentList;
    }
}
