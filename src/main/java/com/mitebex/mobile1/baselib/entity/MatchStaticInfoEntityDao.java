/*
 * A single-row upsert, plus lookups by one id or by many, for MatchStaticInfoEntity.
 */
package com.mitebex.mobile1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * 比赛静态信息的读写
 */
@Dao
public interface MatchStaticInfoEntityDao {

    /**
     * REPLACE overwrites any existing row with the same matchId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MatchStaticInfoEntity entity);

    /**
     * Returns null when the match has no cached row.
     */
    @Query("SELECT * FROM MatchStaticInfoEntity WHERE matchId = :matchId LIMIT 1")
    MatchStaticInfoEntity findById(int matchId);

    /**
     * Ids without a row are absent from the result, so the list can be shorter than the input.
     */
    @Query("SELECT * FROM MatchStaticInfoEntity WHERE matchId IN (:matchIds)")
    List<MatchStaticInfoEntity> findByIds(List<Integer> matchIds);
}
