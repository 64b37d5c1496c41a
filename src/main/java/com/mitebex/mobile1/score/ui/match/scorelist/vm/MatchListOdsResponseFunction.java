/*
 * Parses the list of odds strings into a MatchListOdsResponse. For each match, the two slash
 * fields of its _1 and _121 items are rewritten in place through YPanTransformation.convert. Any
 * exception is logged, and the function then returns whatever response it has, or an empty flagged
 * one.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import android.util.Log;

import com.mitebex.mobile1.baselib.data.match.MatchOdsItemBean;
import com.mitebex.mobile1.score.ui.match.parser.OdsStringStreamParser;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.mitebex.mobile1.score.utils.YPanTransformation;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Function;

import java.util.List;

public class MatchListOdsResponseFunction implements Function<List<String>, MatchListOdsResponse> {
    public static MatchListOdsResponse createEmptyResponse() {
        MatchListOdsResponse response = new MatchListOdsResponse();
        response.setEmpty(true);
        return response;
    }

    @Override
    public MatchListOdsResponse apply(List<String> strings) throws Exception {
        MatchListOdsResponse response = null;
        // Parsing and conversion share one try. If conversion throws partway, response is already
        // set, so a partly converted response is returned rather than the empty one.
        try {
            if (strings != null && !strings.isEmpty()) {
                OdsStringStreamParser parser = new OdsStringStreamParser(strings);
                response = parser.parse();
                MatchOdsItemBean item = null;
                // A null response or dataList throws here; the exception is caught and logged, and
                // the empty response is returned.
                for (Integer key : response.dataList.keySet()) {
                    item = response.dataList.get(key).get_1();
                    MatchOdsItemBean terminator = response.dataList.get(key).get_121();
                    // Each item may be missing for a match; both its fields are converted only
                    // when the item exists.
                    if (item != null) {
                        item.ovalueSlash = YPanTransformation.convert(item.ovalueSlash);
                        item.ovalue0Slash = YPanTransformation.convert(item.ovalue0Slash);

                    }
                    if (terminator != null) {
                        terminator.ovalueSlash = YPanTransformation.convert(terminator.ovalueSlash);
                        terminator.ovalue0Slash = YPanTransformation.convert(terminator.ovalue0Slash);
                    }

                }
            }
        } catch (Exception e) {
            Logan.log("scorelist--> MatchListOdsResponse, e=" + Log.getStackTraceString(e));
        }
        if (response == null) {
            response = createEmptyResponse();
        }
        return response;
    }
}
