/*
 * Parses a list of static match-info strings with StaticInfoStringStreamParser and saves each
 * parsed entity with a separate StaticInfoRepository.save call. Null or empty input, or a null
 * parse result, gives a response flagged empty. Nothing here catches exceptions, so a failure in
 * parse or save reaches the caller of apply.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.baselib.entity.MatchStaticInfoEntity;
import com.mitebex.mobile1.baselib.repository.StaticInfoRepository;
import com.mitebex.mobile1.score.ui.match.parser.StaticInfoStringStreamParser;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:赛事列表
 */

public class MatchListStaticInfoResponseFunction implements Function<List<String>, MatchListStaticInfoResponse> {
    @Override
    public MatchListStaticInfoResponse apply(List<String> staticInfoStream) throws Exception {
        if(staticInfoStream == null || staticInfoStream.isEmpty()) {
            MatchListStaticInfoResponse staticInfoResponse = new MatchListStaticInfoResponse();
            staticInfoResponse.setEmpty(true);
            return staticInfoResponse;
        }
        StaticInfoStringStreamParser runner = new StaticInfoStringStreamParser(staticInfoStream);

        // A non-null response is returned unchanged even when its dataList is null. Only a null
        // result is replaced with an empty one.
        MatchListStaticInfoResponse staticInfoResponse = runner.parse();
        if(staticInfoResponse != null) {
            HashMap<Integer, MatchStaticInfoEntity> staticInfoEntities = staticInfoResponse.dataList;

            if(staticInfoEntities != null) {
                // One save call per entity, in the map's iteration order. A throwing save stops
                // the remaining saves.
                for(Map.Entry<Integer, MatchStaticInfoEntity> entity : staticInfoEntities.entrySet()) {
                    //保存赛事静态信息到DB
                    StaticInfoRepository.save(entity.getValue());
                }
            }
        }
        if(staticInfoResponse == null) {
            staticInfoResponse = new MatchListStaticInfoResponse();
            staticInfoResponse.setEmpty(true);
        }

        return staticInfoResponse;
    }
}
