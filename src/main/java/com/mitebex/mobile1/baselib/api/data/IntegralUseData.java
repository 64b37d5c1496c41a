/*
 * Builds the flat row list for a football standings table from grouped score data. Unlike the
 * basketball version, each team row is a new IntegralBean filled from a ScoreDataBean, and the
 * numbers are turned into display strings here. The caller stores the rows with setIntegralList
 * beside the notes in desc.
 */
package com.mitebex.mobile1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

/** 足球积分榜的显示数据：升降级说明与各行（itemType 1 分组名、2 表头、3 球队） */
public class IntegralUseData {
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

    /**
     * 把各分组的积分转成显示行：多个分组时每组先一行组名，再一行表头，之后是球队。
     * type（全场/主场/客场）与 roundId 已在请求里决定了数据，这里不再区分。
     */
    public List<IntegralBean> replaceIntegralBean(List<ScoreData> groups, int type, int roundId) {
        // Worked case: group A with 2 stats and group B with a null stat list give title A,
        // header, 2 teams, title B and header, which is 7 rows.
        List<IntegralBean> rows = new ArrayList<>();
        if (groups == null) {
            return rows;
        }
        for (ScoreData group : groups) {
            if (group == null) {
                continue;
            }
            if (groups.size() > 1) {
                IntegralBean title = new IntegralBean();
                title.itemType = 1;
                title.title = group.groupName;
                rows.add(title);
            }
            // The header is added before the stat check, so a group with no stats still shows its
            // title and column labels.
            IntegralBean header = new IntegralBean();
            header.itemType = 2;
            header.rank = "排名";
            header.teamName = "球队";
            header.math = "场次";
            header.winType = "胜/平/负";
            header.lose = "进/失";
            header.winNum = "净胜";
            header.integral = "积分";
            rows.add(header);
            if (group.getStat() == null) {
                continue;
            }
            for (ScoreDataBean stat : group.getStat()) {
                if (stat == null) {
                    continue;
                }
                IntegralBean row = new IntegralBean();
                row.itemType = 3;
                // The enclosing class writes the nested class's private fields directly;
                // IntegralBean itself has only getters.
                row.rank = String.valueOf(stat.rank);
                row.teamId = String.valueOf(stat.teamId);
                // Only the name is null-guarded; teamLogo is copied as it is and may stay null.
                row.teamName = stat.getTeamName() == null ? "" : stat.getTeamName();
                row.teamLogo = stat.teamLogo;
                row.math = String.valueOf(stat.getTotalNum());
                // Example: 10 wins, 5 draws and 3 losses give "10/5/3"; the goals line below gives
                // a value such as "30/12".
                row.winType = stat.getWinNum() + "/" + stat.getDrawNum() + "/" + stat.getLoseNum();
                row.lose = stat.getGoals() + "/" + stat.getLoseGoals();
                // Goal difference and points are taken from the stat and are not recomputed from
                // the goals above.
                row.winNum = String.valueOf(stat.getGoalDifferential());
                row.integral = String.valueOf(stat.getScore());
                rows.add(row);
            }
        }
        return rows;
    }

    public static class IntegralBean implements MultiItemEntity {
        private int itemType;
        /** 分组名（itemType 1） */
        private String title;
        private String rank;
        private String teamId;
        private String teamName;
        private String teamLogo;
        /**
         * replaceIntegralBean never sets this, so it stays null on every row built there.
         */
        private String bgColor;
        /** 场次 */
        private String math;
        /** 胜/平/负 */
        private String winType;
        /** 进/失球 */
        private String lose;
        /** 净胜球 */
        private String winNum;
        /** 积分 */
        private String integral;

        public int getItemType() {
            return itemType;
        }

        public String getTitle() {
            return title;
        }

        public String getRank() {
            return rank;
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

        public String getBgColor() {
            return bgColor;
        }

        public String getMath() {
            return math;
        }

        public String getWinType() {
            return winType;
        }

        public String getLose() {
            return lose;
        }

        public String getWinNum() {
            return winNum;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
