/*
 * Builds a MatchEventListResponse by parsing each JSON string into a MatchEventBean with the
 * shared Gson and mapping it by its matchId. A null result is skipped, and a repeated matchId
 * keeps the last bean. An empty input, or one with only null results, gives an empty map flagged
 * as empty.
 */
package com.mitebex.mobile1.score.ui.match.parser;

import com.mitebex.mobile1.baselib.data.match.MatchEventBean;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchEventListResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 比赛事件的字符串流解析：每个元素是一个 MatchEventBean 的 JSON（Gson），按 matchId 收集。
 */
public class MatchEventsStringStreamParser {

    private final List<String> stream;

    public MatchEventsStringStreamParser(List<String> stream) {
        this.stream = stream;
    }

    public MatchEventListResponse parse() {
        MatchEventListResponse response = new MatchEventListResponse();
        response.dataList = new HashMap<>();
        for (String element : stream) {
            MatchEventBean bean = StringStreamParser.GSON.fromJson(element, MatchEventBean.class);
            if (bean != null) {
                response.dataList.put(bean.matchId, bean);
            }
        }
        response.setEmpty(response.dataList.isEmpty());
        return response;
    }
}
