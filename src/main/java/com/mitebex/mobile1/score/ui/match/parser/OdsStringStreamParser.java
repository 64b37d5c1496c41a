/*
 * Builds a MatchListOdsResponse from a list of JSON object strings. Each string is parsed to a
 * tree so its matchId field can serve as the key, and the same tree is bound to MatchOdsBean with
 * the shared Gson. A repeated matchId keeps the last bean, and the response is flagged empty only
 * when the input list is empty.
 */
package com.mitebex.mobile1.score.ui.match.parser;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitebex.mobile1.baselib.data.match.MatchOdsBean;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 指数的字符串流解析：每个元素是一个 MatchOdsBean 的 JSON（Gson）再加 "matchId" 字段，按 matchId 收集。
 */
public class OdsStringStreamParser {

    private final List<String> stream;

    public OdsStringStreamParser(List<String> stream) {
        this.stream = stream;
    }

    public MatchListOdsResponse parse() {
        MatchListOdsResponse response = new MatchListOdsResponse();
        response.dataList = new HashMap<>();
        for (String element : stream) {
            // Each element must be a JSON object with an integer matchId field; the key comes from
            // this tree, not from the bean.
            JsonObject object = JsonParser.parseString(element).getAsJsonObject();
            MatchOdsBean bean = StringStreamParser.GSON.fromJson(object, MatchOdsBean.class);
            response.dataList.put(object.get("matchId").getAsInt(), bean);
        }
        response.setEmpty(response.dataList.isEmpty());
        return response;
    }
}
