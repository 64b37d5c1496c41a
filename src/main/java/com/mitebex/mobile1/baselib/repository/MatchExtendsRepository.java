/*
 * Caches extended match data in the database and keeps, per sport type, the time of the last
 * successful fetch in a static map. Writes go straight to the DAO. Batch reads go through
 * DatabaseManager.execute and come back as a map keyed by match id. The timestamp getter and
 * setter let callers compare the stored time with the current one before fetching again.
 */
package com.mitebex.mobile1.baselib.repository;

import com.mitebex.mobile1.baselib.dao.AppDatabase;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.entity.MatchExtendsEntity;
import com.mitebex.mobile1.baselib.entity.MatchExtendsEntityDao;
import com.mitebex.mobile1.baselib.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 本地的比赛扩展信息，以及各球类上次成功拉取扩展信息的时间（用于 3 分钟节流，进程内有效）。
 * 查询在调用线程同步执行，结果经回调返回。
 */
public class MatchExtendsRepository {

    /**
     * Maps sport type to milliseconds. A ConcurrentHashMap lets different threads update and read
     * it without extra locking; it is held only in memory.
     */
    private static final Map<Integer, Long> lastRequestTimes = new ConcurrentHashMap<>();

    private static MatchExtendsEntityDao dao() {
        return AppDatabase.getInstance(AppUtils.getContext()).getMatchExtendsEntityDao();
    }

    /** 保存（同一比赛覆盖旧记录） */
    public static void saveAll(List<MatchExtendsEntity> entities) {
        // A null or empty list skips the DAO call.
        if (entities != null && !entities.isEmpty()) {
            dao().insertAll(entities);
        }
    }

    /** 这些比赛的扩展信息，按比赛 id 索引 */
    public static void queryByMatchIds(List<Integer> matchIds, DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>> callback) {
        DatabaseManager.execute(() -> {
            HashMap<Integer, MatchExtendsEntity> map = new HashMap<>();
            // A null or empty id list skips the query and delivers an empty map; a later row with
            // the same match id overwrites an earlier one.
            if (matchIds != null && !matchIds.isEmpty()) {
                for (MatchExtendsEntity entity : dao().findByIds(matchIds)) {
                    map.put(entity.matchId, entity);
                }
            }
            return map;
        }, callback);
    }

    /** 该球类上次成功拉取的时间（毫秒），没有记录为 0 */
    public static long getLastRequestTime(int sportType) {
        Long time = lastRequestTimes.get(sportType);
        // An unknown sport gives 0, so the current time minus it is large and a sport never
        // fetched looks overdue.
        return time == null ? 0L : time;
    }

    public static void saveLastRequestTime(int sportType, long time) {
        lastRequestTimes.put(sportType, time);
    }
}
