/*
 * Stores and looks up which matches are followed, keyed either by a logged-in user id or by a
 * device id, through the followed-entity DAO fetched fresh from the app database on each call. The
 * callback methods hand a DAO query to DatabaseManager.execute. isFollowed, loadFollowedIds and
 * the save, sync and clear methods call the DAO directly and return its result. Every method that
 * takes both ids prefers the user id and falls back to the device id only when the user id is
 * empty. Sport types and match ids go to the DAO as strings.
 */
package com.mitebex.mobile1.baselib.repository;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.dao.AppDatabase;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.entity.FollowedEntity;
import com.mitebex.mobile1.baselib.entity.FollowedEntityDao;
import com.mitebex.mobile1.baselib.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 本地的已关注比赛：登录用户按 userId 记录，未登录按 deviceId 记录。
 * 查询在调用线程同步执行，结果经回调返回。
 */
public class FollowedRepository {

    /**
     * Looked up on every call rather than cached, so the application context from AppUtils must
     * already be available.
     */
    private static FollowedEntityDao dao() {
        return AppDatabase.getInstance(AppUtils.getContext()).getFollowedEntityDao();
    }

    /**
     * Converts numeric match ids to the string form the DAO queries take, e.g. [12, 7] becomes
     * ["12", "7"]; a null list yields an empty list.
     */
    private static List<String> toStrings(List<Integer> ids) {
        List<String> result = new ArrayList<>();
        if (ids != null) {
            for (Integer id : ids) {
                result.add(String.valueOf(id));
            }
        }
        return result;
    }

    /**
     * Indexes rows by their match id parsed as an integer; when two rows share an id, the later
     * one in the list replaces the earlier.
     */
    private static HashMap<Integer, FollowedEntity> byMatchId(List<FollowedEntity> list) {
        HashMap<Integer, FollowedEntity> map = new HashMap<>();
        for (FollowedEntity entity : list) {
            try {
                map.put(Integer.valueOf(entity.getMatchId()), entity);
            } catch (NumberFormatException ignored) {
                // 非数字的比赛 id 不进结果
            }
        }
        return map;
    }

    /** 该用户是否关注了这场比赛 */
    public static void queryUserFollowed(Object matchId, Object sportType, String userId,
                                         DatabaseManager.DatabaseCallback<FollowedEntity> callback) {
        DatabaseManager.execute(() -> dao().findByUser(String.valueOf(matchId), String.valueOf(sportType), userId), callback);
    }

    /** 本设备（未登录）是否关注了这场比赛 */
    public static void queryDeviceFollowed(Object matchId, Object sportType, String deviceId,
                                           DatabaseManager.DatabaseCallback<FollowedEntity> callback) {
        DatabaseManager.execute(() -> dao().findByDevice(String.valueOf(matchId), String.valueOf(sportType), deviceId), callback);
    }

    /** 这些比赛中该用户关注了的，按比赛 id 索引 */
    public static void queryByUid(List<Integer> matchIds, String userId,
                                  DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>> callback) {
        // The ids are stringified first, then the matching rows are indexed by match id for the
        // callback.
        DatabaseManager.execute(() -> byMatchId(dao().findByUser(userId, toStrings(matchIds))), callback);
    }

    /** 这些比赛中本设备关注了的，按比赛 id 索引 */
    public static void queryByDeviceId(List<Integer> matchIds, String deviceId,
                                       DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>> callback) {
        DatabaseManager.execute(() -> byMatchId(dao().findByDevice(deviceId, toStrings(matchIds))), callback);
    }

    /** 已关注：有 userId 时按用户查，否则按设备查 */
    public static boolean isFollowed(String matchId, String sportType, String userId, String deviceId) {
        // Any exception from the DAO is treated as not followed rather than thrown to the caller.
        try {
            if (!TextUtils.isEmpty(userId)) {
                return dao().findByUser(matchId, sportType, userId) != null;
            }
            // With neither id set the result is false and the DAO is not queried.
            return !TextUtils.isEmpty(deviceId) && dao().findByDevice(matchId, sportType, deviceId) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** 某项目下已关注的比赛 id：有 userId 时按用户，否则按设备 */
    public static List<String> loadFollowedIds(String userId, String deviceId, int sportType) {
        String sport = String.valueOf(sportType);
        if (!TextUtils.isEmpty(userId)) {
            return dao().userMatchIds(userId, sport);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            return dao().deviceMatchIds(deviceId, sport);
        }
        // With neither id set the result is an immutable empty list, so callers must not add to
        // it.
        return Collections.emptyList();
    }

    public static void saveFollowed(List<FollowedEntity> entities) {
        dao().insertAll(entities);
    }

    /** 与服务端的关注列表同步：删掉该项目下不在 matchIds 里的记录 */
    public static void syncFollowed(String userId, String deviceId, int sportType, List<String> matchIds) {
        String sport = String.valueOf(sportType);
        if (!TextUtils.isEmpty(userId)) {
            // Only rows of this sport are touched, and matchIds lists the ids to keep. If both ids
            // are empty, nothing is deleted.
            dao().deleteUserExcept(userId, sport, matchIds);
        } else if (!TextUtils.isEmpty(deviceId)) {
            dao().deleteDeviceExcept(deviceId, sport, matchIds);
        }
    }

    /** 删除该用户的全部关注记录（退出登录、注销） */
    public static void clearFollowed(String userId) {
        dao().deleteByUser(userId);
    }

    /**
     * Unlike clearFollowed, this is limited to one sport; sportType is passed as a string like the
     * other DAO calls.
     */
    public static void clearUserFollowed(String userId, int sportType) {
        dao().deleteByUser(userId, String.valueOf(sportType));
    }

    public static void clearDeviceFollowed(String deviceId, int sportType) {
        dao().deleteByDevice(deviceId, String.valueOf(sportType));
    }
}
