/*
 * Stores the league ids picked in the filter for each game and date, and hands them back for list
 * requests; both public methods synchronize on the single instance that guards the map.
 */
package com.mitebex.mobile1.match.manager;

import com.mitebex.mobile1.match.model.MatchFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电竞赛事筛选：按游戏与日期记住用户勾选的联赛，列表请求时带上这些联赛 id
 */
public class MatchFilterManager {

    private static final MatchFilterManager INSTANCE = new MatchFilterManager();

    private final Map<String, String[]> selectedLeagueIds = new HashMap<>();

    private MatchFilterManager() {
    }

    public static MatchFilterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Example: game 2 and date d give "2_" + d, and a null date gives "2_null".
     */
    private static String keyOf(int game, String date) {
        return game + "_" + date;
    }

    /** 保存某游戏某日期勾选的联赛 */
    public synchronized void saveFilters(int game, String date, List<MatchFilter> selects) {
        String[] ids = new String[selects.size()];
        for (int i = 0; i < selects.size(); i++) {
            ids[i] = selects.get(i).getLeagueId();
        }
        // Replaces any earlier pick for the key; an empty list stores an empty array, which
        // differs from the null returned when nothing was saved, and a null list throws.
        selectedLeagueIds.put(keyOf(game, date), ids);
    }

    /** 某游戏某日期勾选的联赛 id，没有保存过时为 null */
    public synchronized String[] getSelectedLeagueIds(int game, String date) {
        return selectedLeagueIds.get(keyOf(game, date));
    }
}
