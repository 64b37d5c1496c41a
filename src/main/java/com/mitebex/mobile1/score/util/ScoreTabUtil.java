/*
 * Caches the server's league tabs in memory and in SpUtil, and hands each sport page its slice of
 * them. saveMatchTab stores a new payload and raises the shared changed flag only when its JSON
 * differs from the stored copy. Callers read that flag with isTabChanged and reset it with
 * setTabChanged. getMatchTab restores the cache from storage on first use, so tabs are available
 * after a restart before any server reply. The selected-league LiveData is shared state, and
 * addLeagueFilterParams reads it when list request parameters are built.
 */
package com.mitebex.mobile1.score.util;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.common.api.bean.MatchTabBean;
import com.mitebex.mobile1.common.api.bean.ScoreLeagueTabBean;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 赛事页各运动的联赛标签：来自服务端（MainVM.getMatchTabList），存在本地，页面可见时按标志位重新读取。
 */
public final class ScoreTabUtil {

    /**
     * Storage key for the payload's JSON. saveMatchTab compares the new JSON against the stored
     * text to detect a change.
     */
    private static final String KEY_MATCH_TAB = "KEY_SCORE_MATCH_TAB_JSON";

    /**
     * 标签数据变了，各运动页在 onResume 里重建标签后清掉。
     */
    private static volatile boolean tabChanged = false;

    /**
     * In-memory copy, null until it is saved or read back from storage. It is accessed under the
     * class lock in both saveMatchTab and getMatchTab, since both are static synchronized.
     */
    private static MatchTabBean matchTab;

    /**
     * 篮球联赛标签里选中的联赛（全部以外），列表请求按它过滤。
     */
    private static final MutableLiveData<ScoreLeagueTabBean> selectedLeagueTab = new MutableLiveData<>();

    private ScoreTabUtil() {
    }

    /**
     * 保存服务端下发的标签；与已存的不同时置变更标志。
     */
    public static synchronized void saveMatchTab(MatchTabBean bean) {
        if (bean == null) {
            return;
        }
        String json = JsonUtil.toJson(bean);
        String old = SpUtil.getString(KEY_MATCH_TAB, "");
        // The in-memory copy is replaced even when the JSON is unchanged, but the flag is raised
        // only on a real difference, so an identical payload does not trigger a rebuild. On the
        // first save nothing is stored, so the comparison against "" always raises the flag.
        matchTab = bean;
        if (!TextUtils.equals(json, old)) {
            SpUtil.putString(KEY_MATCH_TAB, json);
            tabChanged = true;
        }
    }

    private static synchronized MatchTabBean getMatchTab() {
        if (matchTab == null) {
            String json = SpUtil.getString(KEY_MATCH_TAB, "");
            if (!TextUtils.isEmpty(json)) {
                // A null parse result leaves the field null, so the next call reads storage again.
                matchTab = JsonUtil.fromJson(json, MatchTabBean.class);
            }
        }
        return matchTab;
    }

    /**
     * 服务端下发的全部标签里属于 sportIds 的那些，保持原顺序。
     */
    private static List<ScoreLeagueTabBean> tabsOf(String... sportIds) {
        List<ScoreLeagueTabBean> result = new ArrayList<>();
        MatchTabBean bean = getMatchTab();
        // Before any tabs exist the result is an empty list, never null.
        if (bean == null || bean.getList() == null) {
            return result;
        }
        for (ScoreLeagueTabBean tab : bean.getList()) {
            if (tab == null) {
                continue;
            }
            for (String sportId : sportIds) {
                // Tabs with a null sport id never match, and break stops a tab from being added
                // twice. The output follows the server's order, not the argument order: if the
                // server sends 3 before 5, tabsOf("5", "3") returns the 3 tab first.
                if (sportId.equals(tab.getSportId())) {
                    result.add(tab);
                    break;
                }
            }
        }
        return result;
    }

    public static List<ScoreLeagueTabBean> getFootballTabs() {
        return tabsOf("1");
    }

    public static List<ScoreLeagueTabBean> getBasketballTabs() {
        return tabsOf("2");
    }

    /**
     * 电竞：CS:GO、英雄联盟、王者荣耀、DOTA2。
     */
    public static List<ScoreLeagueTabBean> getESportTabs() {
        return tabsOf("101", "102", "103", "104");
    }

    /**
     * 其他运动：网球、棒球。
     */
    public static List<ScoreLeagueTabBean> getOtherTabs() {
        return tabsOf("5", "3");
    }

    /**
     * 标签标题（中文名）。
     */
    public static List<String> getTitles(List<? extends ScoreLeagueTabBean> tabs) {
        List<String> titles = new ArrayList<>();
        if (tabs != null) {
            for (ScoreLeagueTabBean tab : tabs) {
                // Null tabs and null names become "", so titles stay index-aligned with the tabs.
                titles.add(tab == null || tab.getCnAlias() == null ? "" : tab.getCnAlias());
            }
        }
        return titles;
    }

    public static boolean isTabChanged() {
        return tabChanged;
    }

    public static void setTabChanged(boolean changed) {
        tabChanged = changed;
    }

    public static MutableLiveData<ScoreLeagueTabBean> getSelectedLeagueTab() {
        return selectedLeagueTab;
    }

    /**
     * 选中了某个联赛时，列表请求只取该联赛。
     */
    public static void addLeagueFilterParams(Map<String, Object> params) {
        ScoreLeagueTabBean tab = selectedLeagueTab.getValue();
        // Without a selection, or when the selected tab has no tournament id, params are left
        // unchanged.
        if (params != null && tab != null && !TextUtils.isEmpty(tab.getTournamentId())) {
            params.put("leagueIds", tab.getTournamentId());
        }
    }
}
