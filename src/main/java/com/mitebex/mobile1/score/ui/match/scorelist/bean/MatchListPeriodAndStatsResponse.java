/*
 * Holds parsed period scores and stats by integer match id, with an empty flag that is set apart
 * from the map.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.bean;

import java.util.HashMap;

/**
 * 比分列表的分节比分与技术统计：按比赛 id（由紧凑字符串流解析而来）。empty 表示没有数据或解析失败。
 */
public class MatchListPeriodAndStatsResponse {

    public HashMap<Integer, MatchPeriodAndStatsBean> dataList;

    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
