/*
 * Builds a MatchListPeriodAndStatsResponse by parsing each JSON string into a
 * MatchPeriodAndStatsBean with the shared Gson from StringStreamParser and mapping it by its
 * matchId. A null result is skipped, and a later bean with the same matchId replaces the earlier
 * one.
 */
package com.mitebex.mobile1.score.ui.match.parser;

import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;

import java.util.HashMap;
import java.util.List;

/**
 * 分节比分与技术统计的字符串流解析：每个元素是一个 MatchPeriodAndStatsBean 的 JSON（Gson），按 matchId 收集。
 */
public class PeriodAndStatsStringStreamParser {

    private final List<String> stream;

    public PeriodAndStatsStringStreamParser(List<String> stream) {
        this.stream = stream;
    }

    public MatchListPeriodAndStatsResponse parse() {
        MatchListPeriodAndStatsResponse response = new MatchListPeriodAndStatsResponse();
        response.dataList = new HashMap<>();
        for (String element : stream) {
            MatchPeriodAndStatsBean bean = StringStreamParser.GSON.fromJson(element, MatchPeriodAndStatsBean.class);
            if (bean != null) {
                response.dataList.put(bean.matchId, bean);
            }
        }
        // Flagged empty when no bean was kept, whether the input was empty or every element parsed
        // to null.
        response.setEmpty(response.dataList.isEmpty());
        return response;
    }
}
