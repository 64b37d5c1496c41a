package com.mitebex.mobile1.score.ui.match.parser;

import com.google.gson.Gson;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayResponse;
import com.mitebex.mobile1.baselib.data.response.MathScheduleTodayResponseItem;

import java.util.ArrayList;

/** 赛程列表的字符串流解析：流即 MatchScheduleTodayResponse 的 JSON（Gson）；matchIds 缺省时由各分组的比赛补齐。 */
public class StringStreamParser {

    static final Gson GSON = new Gson();

    private final String stream;

    public StringStreamParser(String stream) {
        this.stream = stream;
    }

    public MatchScheduleTodayResponse parse() {
        MatchScheduleTodayResponse response = GSON.fromJson(stream, MatchScheduleTodayResponse.class);
        if (response != null && response.matchIds == null) {
            response.matchIds = new ArrayList<>();
            addIds(response.matchIds, response.top);
            addIds(response.matchIds, response.going);
            addIds(response.matchIds, response.uncoming);
            addIds(response.matchIds, response.finished);
            addIds(response.matchIds, response.unknown);
        }
        return response;
    }

    private static void addIds(ArrayList<Integer> ids, MathScheduleTodayResponseItem item) {
        if (item == null || item.matches == null) {
            return;
        }
        for (MatchScheduleListItemBean match : item.matches) {
            ids.add(match.matchId);
        }
    }
}
