/*
 * Write-only access to MatchPeriodAndStatsEntity: a batch insert in which REPLACE overwrites the
 * row of an existing matchId.
 */
package com.mitebex.mobile1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;

/**
 * 比赛分节与点球数据的写入
 */
@Dao
public interface MatchPeriodAndStatsEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MatchPeriodAndStatsEntity> entities);
}
