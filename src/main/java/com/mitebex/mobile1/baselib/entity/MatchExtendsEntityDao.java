/*
 * Batch upsert and batch lookup by match id for MatchExtendsEntity.
 */
package com.mitebex.mobile1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * 比赛扩展信息的读写
 */
@Dao
public interface MatchExtendsEntityDao {

    /**
     * With REPLACE, a row for an existing matchId overwrites the old one, so repeated refreshes
     * keep one row per match.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MatchExtendsEntity> entities);

    /**
     * Ids that have no row are simply absent from the result.
     */
    @Query("SELECT * FROM MatchExtendsEntity WHERE matchId IN (:matchIds)")
    List<MatchExtendsEntity> findByIds(List<Integer> matchIds);
}
