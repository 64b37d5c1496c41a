/*
 * League header row in the score list. buildLeagueListItem copies the league name from a match, or
 * uses an empty string when the match is null. It also marks the group open and starts an empty
 * map keyed by match id. getItemType always returns 100, so headers can be told apart from match
 * rows.
 */
package com.mitebex.mobile1.baselib.data.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import java.util.LinkedHashMap;

/** 比分列表里按联赛分组的标题行：联赛名、展开状态、组内比赛（按比赛 id）与组起始位置 */
public class LeagueListItem implements MultiItemEntity {
    public String leagueName;
    /** 展开时显示组内比赛，新建的组是展开的 */
    public boolean isOpen;
    public int startPosition;
    public LinkedHashMap<Integer, MatchScheduleScoreBean> itemList;

    /** 列表项类型：联赛标题行 */
    public static final int ITEM_TYPE = 100;

    public static LeagueListItem buildLeagueListItem(MatchScheduleListItemBean match) {
        LeagueListItem item = new LeagueListItem();
        item.leagueName = match == null ? "" : match.getLeagueName();
        item.isOpen = true;
        // A LinkedHashMap keeps matches in insertion order; putting an existing id again replaces
        // its bean but keeps its original place.
        item.itemList = new LinkedHashMap<>();
        return item;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
