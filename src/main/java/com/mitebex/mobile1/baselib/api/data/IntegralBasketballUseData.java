/*
 * Builds the flat row list for a basketball standings table from grouped team stats.
 * replaceIntegralBean walks the groups and hands each one to buildRows. buildRows emits an
 * optional group-name row, one fixed header row and then the group's team rows. The caller stores
 * the result with setIntegralList beside the notes in desc. Team rows are the caller's own
 * IntegralBean objects, relabelled in place rather than copied.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/** 篮球积分榜的显示数据：排名说明与各行（itemType 1 分组名、2 表头、3 球队） */
public class IntegralBasketballUseData {
    private List<Promotion> desc;
    private List<IntegralBean> integralList;

    public List<Promotion> getDesc() {
        return desc;
    }

    public void setDesc(List<Promotion> desc) {
        this.desc = desc;
    }

    public List<IntegralBean> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<IntegralBean> integralList) {
        this.integralList = integralList;
    }

    /** 各分组转成显示行；多个分组时每组先一行组名。stageId 为 1 时显示排名色条 */
    public List<IntegralBean> replaceIntegralBean(List<ScoreBasketballData> groups, int stageId) {
        // Worked case: group A with 3 teams and group B with an empty stat list give title A,
        // header and 3 teams, which is 5 rows; B adds nothing. A single group of 3 gives a header
        // plus 3 teams, 4 rows, with no title.
        List<IntegralBean> rows = new ArrayList<>();
        if (groups == null) {
            return rows;
        }
        for (ScoreBasketballData group : groups) {
            if (group != null) {
                // A group name is passed only when there is more than one group, and that is what
                // suppresses the title row for a single group.
                rows.addAll(buildRows(groups.size() > 1 ? group.getGroupName() : null, group.getStat(), stageId));
            }
        }
        return rows;
    }

    /** 一组的显示行：组名（有时）、表头、各球队（带上 tabType） */
    static List<IntegralBean> buildRows(String groupName, List<IntegralBean> teams, int tabType) {
        List<IntegralBean> rows = new ArrayList<>();
        // An empty or null team list returns before the title and header are made, so a group with
        // no teams leaves no rows at all.
        if (teams == null || teams.isEmpty()) {
            return rows;
        }
        if (groupName != null) {
            IntegralBean title = new IntegralBean();
            title.itemType = 1;
            title.title = groupName;
            rows.add(title);
        }
        // The header row fills its text fields with fixed column labels; its numeric wRate stays
        // 0.0, and the label goes in wRateString instead.
        IntegralBean header = new IntegralBean();
        header.itemType = 2;
        header.rank = "排名";
        header.teamName = "球队";
        header.math = "场次";
        header.wRateString = "胜率";
        header.gameBehind = "胜差";
        header.recentTen = "近10场";
        header.winType = "连胜/负";
        rows.add(header);
        for (IntegralBean team : teams) {
            if (team != null) {
                // Writes into the objects passed in rather than into copies of them; null entries
                // are dropped.
                team.itemType = 3;
                team.tabType = tabType;
                rows.add(team);
            }
        }
        return rows;
    }

    public static class IntegralBean implements MultiItemEntity {
        private int itemType;
        /** 分组名（itemType 1） */
        private String title;
        /** 1 为按联盟分的排名，显示排名色条 */
        private int tabType;
        private String rank;
        private String rankColor;
        private String bgColor;
        private String teamId;
        private String teamName;
        private String teamLogo;
        /** 场次 */
        private String math;
        /** 胜率（小数） */
        private double wRate;
        /** 表头的胜率列名 */
        private String wRateString;
        /** 胜差 */
        private String gameBehind;
        /** 近 10 场 */
        private String recentTen;
        /** 连胜/连负 */
        private String winType;

        public int getItemType() {
            return itemType;
        }

        public String getTitle() {
            return title;
        }

        public int getTabType() {
            return tabType;
        }

        public String getRank() {
            return rank;
        }

        public String getRankColor() {
            return rankColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getMath() {
            return math;
        }

        public double getWRate() {
            return wRate;
        }

        public String getWRateString() {
            return wRateString;
        }

        public String getGameBehind() {
            return gameBehind;
        }

        public String getRecentTen() {
            return recentTen;
        }

        public String getWinType() {
            return winType;
        }
    }
}
