/*
 * Carries one parsed batch of match events by integer match id; the empty flag is set separately
 * and is never derived from dataList.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.bean;

import com.mitebex.mobile1.baselib.data.match.MatchEventBean;

import java.util.HashMap;

/**
 * 比分列表的比赛事件（进球、红黄牌……）：按比赛 id（由紧凑字符串流解析而来）。empty 表示没有数据或解析失败。
 */
public class MatchEventListResponse {

    public HashMap<Integer, MatchEventBean> dataList;

    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
