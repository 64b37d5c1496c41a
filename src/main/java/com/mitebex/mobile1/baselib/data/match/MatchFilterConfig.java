/*
 * Saved score-list filter with public fields plus accessors. The three constructors fill different
 * fields: the empty one leaves every default, and the six-argument one sets the selection, page id
 * and tab list only. The nine-argument one sets everything except id and never stores a null
 * league list.
 */
package com.mitebex.mobile1.baselib.data.match;

import java.util.ArrayList;

/**
 * 比分列表的筛选条件（按项目和列表保存为 JSON）：
 * isAll 为不筛选，id/name 为所选页签，tabIdList/leagueIdList 为选中的标签/联赛，
 * status 为赛事状态（"" 为全部），saveType 为保存来源，filterId 为筛选项 id。
 */
public class MatchFilterConfig {
    public boolean isAll;
    public int saveType;
    public String status;
    public String date;
    public int id;
    public String name;
    public int sportType;
    public int filterId;
    public ArrayList<String> tabIdList;
    public ArrayList<String> leagueIdList;

    public MatchFilterConfig() {
    }

    public MatchFilterConfig(boolean isAll, String status, String date, int id, String name, ArrayList<String> tabIdList) {
        this.isAll = isAll;
        this.status = status;
        this.date = date;
        this.id = id;
        this.name = name;
        // The tab list is stored by reference, null included, so later edits made by the caller
        // show up here.
        this.tabIdList = tabIdList;
    }

    public MatchFilterConfig(boolean isAll, int saveType, String status, String date, String name,
                             ArrayList<String> tabIdList, int sportType, int filterId, ArrayList<String> leagueIdList) {
        this.isAll = isAll;
        this.saveType = saveType;
        this.status = status;
        this.date = date;
        this.name = name;
        this.tabIdList = tabIdList;
        this.sportType = sportType;
        this.filterId = filterId;
        // A null league list becomes a new empty ArrayList, so readers can iterate without a null
        // check; a non-null list is kept by reference.
        this.leagueIdList = leagueIdList != null ? leagueIdList : new ArrayList<>();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public int getSportType() {
        return sportType;
    }

    public int getFilterId() {
        return filterId;
    }

    public ArrayList<String> getTabIdList() {
        return tabIdList;
    }

    public ArrayList<String> getLeagueIdList() {
        return leagueIdList;
    }

    /**
     * Accepts null, so after this call leagueIdList can be null again, even for objects built by
     * the nine-argument constructor.
     */
    public void setLeagueIdList(ArrayList<String> leagueIdList) {
        this.leagueIdList = leagueIdList;
    }
}
