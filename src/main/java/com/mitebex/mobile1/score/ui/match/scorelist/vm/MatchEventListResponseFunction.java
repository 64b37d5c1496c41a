/*
 * Parses the list of strings into a MatchEventListResponse and hands each parsed event to the
 * MatchEventDataManager singleton. A null or empty input, or a null parse result, gives an empty
 * response flagged with setEmpty(true) instead of null.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.match.MatchEventBean;
import com.mitebex.mobile1.score.ui.match.manager.MatchEventDataManager;
import com.mitebex.mobile1.score.ui.match.parser.MatchEventsStringStreamParser;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchEventListResponse;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class MatchEventListResponseFunction implements Function<List<String>, MatchEventListResponse> {
    @Override
    public MatchEventListResponse apply(@NonNull List<String> strings) throws Exception {
        MatchEventListResponse response = null;
        if (strings != null && !strings.isEmpty()) {
            MatchEventsStringStreamParser parser = new MatchEventsStringStreamParser(strings);
            response = parser.parse();
            if (null != response && null != response.dataList) {
                for (Map.Entry<Integer, MatchEventBean> entry : response.dataList.entrySet()) {
                    MatchEventDataManager.getInstance().putEvent(entry.getValue());
                }
            }
        }
        // The flagged empty response keeps the result non-null, which an RxJava map step requires.
        if (null == response) {
            response = new MatchEventListResponse();
            response.setEmpty(true);
        }
        return response;
    }
}
