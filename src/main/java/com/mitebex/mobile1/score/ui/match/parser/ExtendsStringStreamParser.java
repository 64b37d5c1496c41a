/*
 * Turns a list of JSON strings into a MatchListExtendsResponse keyed by match id, parsing each
 * element with the shared Gson from StringStreamParser. A null parse result is skipped, and a
 * repeated matchId keeps the last entity. The response is flagged empty when no entity was kept.
 */
package com.mitebex.mobile1.score.ui.match.parser;

import com.mitebex.mobile1.baselib.entity.MatchExtendsEntity;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListExtendsResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 赛事扩展信息的字符串流解析：每个元素是一个 MatchExtendsEntity 的 JSON（Gson），按 matchId 收集。
 */
public class ExtendsStringStreamParser {

    private final List<String> stream;

    public ExtendsStringStreamParser(List<String> stream) {
        this.stream = stream;
    }

    public MatchListExtendsResponse parse() {
        MatchListExtendsResponse response = new MatchListExtendsResponse();
        response.dataList = new HashMap<>();
        for (String element : stream) {
            MatchExtendsEntity entity = StringStreamParser.GSON.fromJson(element, MatchExtendsEntity.class);
            if (entity != null) {
                // Example: two elements for the same match id leave only the second one.
                response.dataList.put(entity.matchId, entity);
            }
        }
        response.setEmpty(response.dataList.isEmpty());
        return response;
    }
}
