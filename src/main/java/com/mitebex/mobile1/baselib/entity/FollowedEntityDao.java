/*
 * Room queries over FollowedEntity, declared in mirrored pairs: each lookup, id listing and scoped
 * delete exists once keyed by userId and once by deviceId. The "except" deletes keep only the
 * given matchIds for one owner and sport.
 */
package com.mitebex.mobile1.baselib.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * 已关注比赛的读写
 */
@Dao
public interface FollowedEntityDao {

    @Insert
    void insertAll(List<FollowedEntity> entities);

    /**
     * LIMIT 1 returns the first matching row, or null when this user has no row for the match. A
     * null userId matches nothing, because = NULL is never true in SQL.
     */
    @Query("SELECT * FROM FollowedEntity WHERE matchId = :matchId AND sportType = :sportType AND userId = :userId LIMIT 1")
    FollowedEntity findByUser(String matchId, String sportType, String userId);

    @Query("SELECT * FROM FollowedEntity WHERE matchId = :matchId AND sportType = :sportType AND deviceId = :deviceId LIMIT 1")
    FollowedEntity findByDevice(String matchId, String sportType, String deviceId);

    /**
     * Room expands the list into the IN clause; an empty list returns no rows.
     */
    @Query("SELECT * FROM FollowedEntity WHERE userId = :userId AND matchId IN (:matchIds)")
    List<FollowedEntity> findByUser(String userId, List<String> matchIds);

    @Query("SELECT * FROM FollowedEntity WHERE deviceId = :deviceId AND matchId IN (:matchIds)")
    List<FollowedEntity> findByDevice(String deviceId, List<String> matchIds);

    @Query("SELECT matchId FROM FollowedEntity WHERE userId = :userId AND sportType = :sportType")
    List<String> userMatchIds(String userId, String sportType);

    @Query("SELECT matchId FROM FollowedEntity WHERE deviceId = :deviceId AND sportType = :sportType")
    List<String> deviceMatchIds(String deviceId, String sportType);

    /**
     * Clears the user's rows for every sport, unlike the overload below, which is limited to one
     * sport.
     */
    @Query("DELETE FROM FollowedEntity WHERE userId = :userId")
    void deleteByUser(String userId);

    @Query("DELETE FROM FollowedEntity WHERE userId = :userId AND sportType = :sportType")
    void deleteByUser(String userId, String sportType);

    @Query("DELETE FROM FollowedEntity WHERE deviceId = :deviceId AND sportType = :sportType")
    void deleteByDevice(String deviceId, String sportType);

    /**
     * Deletes the user's rows for this sport whose matchId is not in the list. For example, stored
     * 1, 2 and 3 with a list of 2 and 3 removes 1. An empty list makes NOT IN true for every row,
     * so all of that sport goes.
     */
    @Query("DELETE FROM FollowedEntity WHERE userId = :userId AND sportType = :sportType AND matchId NOT IN (:matchIds)")
    void deleteUserExcept(String userId, String sportType, List<String> matchIds);

    /**
     * Same rule as deleteUserExcept, scoped by deviceId.
     */
    @Query("DELETE FROM FollowedEntity WHERE deviceId = :deviceId AND sportType = :sportType AND matchId NOT IN (:matchIds)")
    void deleteDeviceExcept(String deviceId, String sportType, List<String> matchIds);
}
