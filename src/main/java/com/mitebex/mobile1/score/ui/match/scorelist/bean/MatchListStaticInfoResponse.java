/*
 * Holds one parsed batch of team and league static info by integer match id; the caller sets the
 * empty flag, and nothing here computes it.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.bean;

import com.mitebex.mobile1.baselib.entity.MatchStaticInfoEntity;

import java.util.HashMap;

/**
 * 比分列表的静态信息（球队、联赛）：按比赛 id（由紧凑字符串流解析而来）。empty 表示没有数据或解析失败。
 */
public class MatchListStaticInfoResponse {

    public HashMap<Integer, MatchStaticInfoEntity> dataList;

    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
