/*
 * Wraps one parsed batch of odds by integer match id; isEmpty only reports what setEmpty stored,
 * whatever dataList contains.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.bean;

import com.mitebex.mobile1.baselib.data.match.MatchOdsBean;

import java.util.HashMap;

/**
 * 比分列表的指数：按比赛 id 的各类指数（由紧凑字符串流解析而来）。empty 表示没有数据或解析失败。
 */
public class MatchListOdsResponse {

    public HashMap<Integer, MatchOdsBean> dataList;

    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
