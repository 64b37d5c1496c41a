/*
 * Reads and clears cached match list rows per sport type through the list-item DAO. Batch lookups
 * run through DatabaseManager.execute and arrive as a map keyed by match id. The count,
 * finished-id and delete helpers call the DAO directly.
 */
package com.mitebex.mobile1.baselib.repository;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.dao.AppDatabase;
import com.mitebex.mobile1.baselib.dao.DatabaseManager;
import com.mitebex.mobile1.baselib.entity.MatchListItemEntity;
import com.mitebex.mobile1.baselib.entity.MatchListItemEntityDao;
import com.mitebex.mobile1.baselib.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 本地的比赛列表项（按球类记录）。查询在调用线程同步执行，结果经回调返回。
 */
public class MatchListItemRepository {

    private static MatchListItemEntityDao dao() {
        return AppDatabase.getInstance(AppUtils.getContext()).getMatchListItemEntityDao();
    }

    /** 这些比赛的列表项，按比赛 id 索引 */
    public static void queryByIds(List<Integer> matchIds, DatabaseManager.DatabaseCallback<HashMap<Integer, MatchListItemEntity>> callback) {
        DatabaseManager.execute(() -> {
            HashMap<Integer, MatchListItemEntity> map = new HashMap<>();
            // With a null or empty id list the DAO is not called and the callback gets an empty
            // map; duplicate match ids keep the last row.
            if (matchIds != null && !matchIds.isEmpty()) {
                for (MatchListItemEntity entity : dao().findByIds(matchIds)) {
                    map.put(entity.matchId, entity);
                }
            }
            return map;
        }, callback);
    }

    /** 该球类是否已有缓存的列表 */
    public static boolean hasCachedList(int sportType) {
        return dao().countBySport(sportType) > 0;
    }

    /** 该球类已完场比赛的 id，逗号分隔 */
    public static String getFinishedMatchIds(int sportType) {
        // Joins the DAO's ids with commas, e.g. ids 3 and 7 give "3,7"; with no finished matches
        // the result is an empty string.
        return TextUtils.join(",", dao().finishedIds(sportType));
    }

    /** clear 为 true 时清掉该球类缓存的列表项 */
    public static void resetListItems(int sportType, boolean clear) {
        // Passing false leaves the cache untouched.
        if (clear) {
            dao().deleteBySport(sportType);
        }
    }
}
