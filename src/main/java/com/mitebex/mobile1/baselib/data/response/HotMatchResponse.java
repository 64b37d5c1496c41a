/*
 * Carries the hot-match response as a matchIds list and a list of HotMatchScoreBean. It also has a
 * factory that wraps one schedule list item.
 */
package com.mitebex.mobile1.baselib.data.response;

import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;
import java.util.ArrayList;
import java.util.List;

/** 热门比赛列表：列表项与比赛 id */
public class HotMatchResponse {
    public ArrayList<Integer> matchIds;
    public List<HotMatchScoreBean> matches;

    /**
     * Builds a new wrapper on each call and reads no state of this response.
     */
    public HotMatchScoreBean buildHotMatchScoreBean(MatchScheduleListItemBean match) {
        return new HotMatchScoreBean(match);
    }
}
