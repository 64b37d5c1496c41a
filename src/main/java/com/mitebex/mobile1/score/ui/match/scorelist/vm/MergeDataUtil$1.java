package com.mitebex.mobile1.score.ui.match.scorelist.vm;

import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.mitebex.mobile1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.mitebex.mobile1.baselib.entity.MatchPeriodAndStatsEntity;
import com.mitebex.mobile1.common.utils.JsonUtil;

/**
 * Database callback that fills one match's penalty and period from JSON stored in the entity.
 */
class MergeDataUtil$1 implements DatabaseManager.DatabaseCallback<MatchPeriodAndStatsEntity> {
    //从数据库读取的阶段和点球数据写入该比赛
    MatchScheduleListItemBean bean;

    @Override
    public void onSuccess(MatchPeriodAndStatsEntity entity) {
        // A null entity leaves the bean as it was.
        if (entity != null) {
            // Penalty and period are parsed in separate try blocks. Malformed penalty JSON still
            // lets the period be read, and the reverse.
            try {
                bean.penalty = JsonUtil.fromJson(entity.penaltyJson, MatchScheduleTodayStatsResponseItemBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bean.period = JsonUtil.fromJson(entity.periodJson, MatchScheduleTodayPeriodBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Errors are only printed. The bean keeps its previous values.
     */
    @Override
    public void onError(Exception e) {
        e.printStackTrace();
    }
}
