/*
 * Turns a list of raw period-and-stats strings into a MatchListPeriodAndStatsResponse for an
 * RxJava chain. PeriodAndStatsStringStreamParser parses the strings. For each parsed bean, the
 * match id, penalty and period are copied into an entity, with penalty and period serialized to
 * JSON, and the entities are saved together through MatchPeriodAndStatsRepository. Exceptions are
 * logged, not thrown. The caller gets the parsed response whenever parsing produced one, and
 * otherwise a response marked empty.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.baselib.entity.MatchPeriodAndStatsEntity;
import com.mitebex.mobile1.baselib.repository.MatchPeriodAndStatsRepository;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.score.ui.match.parser.PeriodAndStatsStringStreamParser;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.mitebex.mobile1.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述:赛事列表
 */

public class MatchListPeriodAndStatsResponseFunction implements Function<List<String>, MatchListPeriodAndStatsResponse> {

    /**
     * Builds a response flagged empty, so callers can test the flag instead of checking for null.
     */
    public static MatchListPeriodAndStatsResponse emptyResponse() {
        MatchListPeriodAndStatsResponse periodAndStatsResponse = new MatchListPeriodAndStatsResponse();
        periodAndStatsResponse.setEmpty(true);
        return periodAndStatsResponse;
    }

    @Override
    public MatchListPeriodAndStatsResponse apply(List<String> periodAndStatsStream) throws Exception {
        // Declared outside the try so that a response parsed before a later exception, for example
        // one thrown by saveAll, is still returned.
        MatchListPeriodAndStatsResponse periodAndStatsResponse = null;
        try {
            if(periodAndStatsStream == null || periodAndStatsStream.isEmpty()) {
                return emptyResponse();
            }

            PeriodAndStatsStringStreamParser runner = new PeriodAndStatsStringStreamParser(periodAndStatsStream);
            periodAndStatsResponse = runner.parse();
            // A parsed response whose dataList is null is returned unchanged, without the empty
            // flag, and nothing is saved.
            if(periodAndStatsResponse == null || periodAndStatsResponse.dataList == null) {
                return periodAndStatsResponse == null ? emptyResponse() : periodAndStatsResponse;
            }

            //保存到数据库
            List<MatchPeriodAndStatsEntity> entities = new ArrayList<>();

            // Each entry becomes one entity. An entry that throws, such as a null bean failing on
            // matchId, is logged and skipped, so the other entries are still saved.
            for(Map.Entry<Integer, MatchPeriodAndStatsBean> entity : periodAndStatsResponse.dataList.entrySet() ) {
                try {
                    MatchPeriodAndStatsBean periodAndStatsBean = entity.getValue();
                    MatchPeriodAndStatsEntity basketBallPeriodAndStatsEntity = new MatchPeriodAndStatsEntity();
                    basketBallPeriodAndStatsEntity.matchId = periodAndStatsBean.matchId;
                    basketBallPeriodAndStatsEntity.penaltyJson = JsonUtil.toJson(periodAndStatsBean.penalty);
                    basketBallPeriodAndStatsEntity.periodJson = JsonUtil.toJson(periodAndStatsBean.period);


                    entities.add(basketBallPeriodAndStatsEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Saves in a single call after the loop. When dataList has no entries, an empty list
            // is passed.
            MatchPeriodAndStatsRepository.saveAll(entities);
        } catch (Exception e) {
            e.printStackTrace();
            Logan.info("scorelist--> MatchListPeriodAndStatsResponse, e=" + e);
        }

        // Reached when an exception was thrown before parse returned, or when parse returned null.
        if(periodAndStatsResponse == null) {
            periodAndStatsResponse = emptyResponse();
        }

        return periodAndStatsResponse;
    }
}
