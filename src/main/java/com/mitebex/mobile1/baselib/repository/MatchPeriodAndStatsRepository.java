/*
 * Saves period scores and penalty data in one batch through the DAO taken from the app database.
 */
package com.mitebex.mobile1.baselib.repository;

import com.mitebex.mobile1.baselib.dao.AppDatabase;
import com.mitebex.mobile1.baselib.entity.MatchPeriodAndStatsEntity;
import com.mitebex.mobile1.baselib.utils.AppUtils;

import java.util.List;

/**
 * 本地的比赛分节比分与点球数据
 */
public class MatchPeriodAndStatsRepository {

    /** 保存（同一比赛覆盖旧记录） */
    public static void saveAll(List<MatchPeriodAndStatsEntity> entities) {
        // A null or empty list skips the database entirely.
        if (entities != null && !entities.isEmpty()) {
            AppDatabase.getInstance(AppUtils.getContext()).getMatchPeriodAndStatsEntityDao().insertAll(entities);
        }
    }
}
