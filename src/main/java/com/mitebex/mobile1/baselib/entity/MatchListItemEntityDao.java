/*
 * Read, count and delete queries over MatchListItemEntity, either by a list of match ids or by
 * sportType; this DAO declares no insert.
 */
package com.mitebex.mobile1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * 比赛列表项的读写
 */
@Dao
public interface MatchListItemEntityDao {

    @Query("SELECT * FROM MatchListItemEntity WHERE matchId IN (:matchIds)")
    List<MatchListItemEntity> findByIds(List<Integer> matchIds);

    /**
     * Returns 0 when nothing is cached for the sport.
     */
    @Query("SELECT COUNT(*) FROM MatchListItemEntity WHERE sportType = :sportType")
    int countBySport(int sportType);

    @Query("SELECT matchId FROM MatchListItemEntity WHERE sportType = :sportType AND finished = 1")
    List<Integer> finishedIds(int sportType);

    /**
     * Removes every cached item of one sport, whether finished or not.
     */
    @Query("DELETE FROM MatchListItemEntity WHERE sportType = :sportType")
    void deleteBySport(int sportType);
}
