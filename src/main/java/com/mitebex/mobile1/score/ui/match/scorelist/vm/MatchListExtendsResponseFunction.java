/*
 * Parses the list of strings into a MatchListExtendsResponse and saves every parsed entity through
 * MatchExtendsRepository.saveAll before returning. When there is nothing to parse or the parser
 * gives null, an empty response flagged with setEmpty(true) is returned.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.baselib.entity.MatchExtendsEntity;
import com.mitebex.mobile1.baselib.repository.MatchExtendsRepository;
import com.mitebex.mobile1.score.ui.match.parser.ExtendsStringStreamParser;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListExtendsResponse;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MatchListExtendsResponseFunction implements Function<List<String>, MatchListExtendsResponse> {
    @Override
    public MatchListExtendsResponse apply(List<String> strings) throws Exception {
        MatchListExtendsResponse response = null;
        if (strings != null && !strings.isEmpty()) {
            ExtendsStringStreamParser parser = new ExtendsStringStreamParser(strings);
            response = parser.parse();
            if (null != response && null != response.dataList) {
                // The map values are copied into a list because saveAll takes a list; the keys are
                // not passed.
                ArrayList<MatchExtendsEntity> temp = new ArrayList<>(response.dataList.values());
                MatchExtendsRepository.saveAll(temp);
            }
        }
        if (null == response) {
            response = new MatchListExtendsResponse();
            response.setEmpty(true);
        }
        return response;
    }

}
