/*
 * Turns a list of JSON strings into a map of static-info entities keyed by match id, and marks the
 * response empty when nothing was collected.
 */
package com.mitebex.mobile1.score.ui.match.parser;

import com.mitebex.mobile1.baselib.entity.MatchStaticInfoEntity;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 赛事静态信息的字符串流解析：每个元素是一个 MatchStaticInfoEntity 的 JSON（Gson），按 matchId 收集。
 */
public class StaticInfoStringStreamParser {

    private final List<String> stream;

    public StaticInfoStringStreamParser(List<String> stream) {
        this.stream = stream;
    }

    public MatchListStaticInfoResponse parse() {
        MatchListStaticInfoResponse response = new MatchListStaticInfoResponse();
        response.dataList = new HashMap<>();
        // Null results are skipped, and each later entity for the same matchId replaces the
        // earlier one. Malformed JSON throws out of parse.
        for (String element : stream) {
            MatchStaticInfoEntity entity = StringStreamParser.GSON.fromJson(element, MatchStaticInfoEntity.class);
            if (entity != null) {
                response.dataList.put(entity.matchId, entity);
            }
        }
        // The flag reflects the map, not the input, so a stream with only skipped elements is
        // empty.
        response.setEmpty(response.dataList.isEmpty());
        return response;
    }
}
