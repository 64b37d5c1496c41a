/*
 * Defines the sport, tab and filter codes of the match filter and persists one filter config per
 * sport and tab in SpUtil. buildKey joins a sport prefix and a tab name into the storage key.
 * saveConfig and createConfig serialize a MatchFilterConfig to JSON under that key, loadConfig
 * parses it back, and getFilterIds and getFilterConfig read through loadConfig. The stored status
 * field carries the tab code used for the key, and getFilterIds relies on it to decide whether a
 * saved selection is tied to a date. The remaining helpers map between tab, status, save and match
 * type codes.
 */
package com.mitebex.mobile1.score.common;

import android.text.TextUtils;
import android.util.Log;

import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.utils.JsonUtils;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.ArrayList;

/**
 * 赛事筛选本地常量
 */
public class MatchFilterConstants {
    // 赛事类型
    public interface MatchType {
        int FOOTBALL = 1;
        int BASKETBALL = 2;
        int BASEBALL = 3;
        /**
         * NONE is what toMatchType returns for any code it does not recognise, and getSportPrefix
         * gives such codes an empty prefix.
         */
        int NONE = -1;
        int COLLECT = -2;
        int TENNISBALL = 5;
    }

    // 赛程筛选tab选择
    public interface FilterType {
        /**
         * getTabName, getStatusCode and toSaveType also accept 5 as a further tab, which is named
         * "hot" in storage keys.
         */
        int UNCOMING = 1;
        int ONGOING = 2;
        int FINISHED = 3;
    }

    // 筛选内容
    public interface FilterId {
        int HOT = 0;
        int ALL = 1;
    }

    public interface OddType {
    }

    public interface Status {
    }

    public interface SelectType {
    }

    /**
     * Removes the stored config for a sport and tab. The sport is first normalised by toMatchType,
     * so an unknown sport such as 4 becomes NONE, gets an empty prefix, and for tab 1 clears the
     * key "uncoming".
     */
    public static void clearFilter(int sportType, int tabType) {
        String key = buildKey(toMatchType(sportType), tabType);
        SpUtil.remove(key);
    }

    /**
     * Returns the saved league or tab ids for this sport, tab, date, filter and save type, or an
     * empty list when nothing matches; it never returns null. Unlike clearFilter, sportId goes
     * into the key as given.
     */
    public static ArrayList<String> getFilterIds(int sportId, int tabType, String currentDate, int filterId, int saveType){
        ArrayList<String> ids = new ArrayList<>();

        String key = buildKey(sportId, tabType);

        // A missing entry or unparsable JSON yields null here, so the caller gets an empty list.
        MatchFilterConfig config = loadConfig(key);

        if (config == null) {
            return ids;
        }

        // Status 1 or 3 means the config was saved from tab UNCOMING or FINISHED, because
        // saveConfig and createConfig store the tab code as the status. Such configs only match on
        // the date they were saved with.
        boolean isTabConfig = String.valueOf(1).equals(config.status) || String.valueOf(3).equals(config.status);
        // Save types 3, 4 and 5 read the tab id list; any other save type reads the league id
        // list.
        boolean isTabMode = (saveType == 4
                || saveType == 5
                || saveType == 3);

        if(!isTabConfig){
            // Without a date tie, ids are returned only for a partial selection (isAll false)
            // saved with the same filter id and save type. A saved selection with isAll true
            // returns an empty list.
            if(!config.isAll && filterId == config.id && config.saveType == saveType){
                //如果存在配置
                ArrayList<String> tmpList;
                if(isTabMode){
                    // A null tab list becomes empty, while a null league list is skipped by the
                    // null check below.
                    if(config.getTabIdList() == null){
                        tmpList = new ArrayList<String>();
                    }else{
                        tmpList = config.getTabIdList();
                    }
                }else{
                    tmpList = config.getLeagueIdList();
                }
                if (null != tmpList) {
                    ids.addAll(tmpList);
                }
            }
        }else{
            boolean flag = false;
            // isAll is not checked here: a date-tied config matches on filter id and save type
            // alone.
            if (config.id == filterId && config.saveType == saveType) {
                flag = true;
            }

            if (flag) {
                // Example: a config saved with a date other than currentDate, or a null
                // currentDate, does not match. The entry is then deleted, so later calls find no
                // config for this key.
                if (currentDate != null && currentDate.equals(config.date)) {
                    ArrayList<String> tmpList;

                    if (isTabMode) {
                        if (config.getTabIdList() == null) {
                            tmpList = new ArrayList<String>();
                        } else {
                            tmpList = config.getTabIdList();
                        }
                    } else {
                        tmpList = config.getLeagueIdList();
                    }

                    if (null != tmpList) {
                        ids.addAll(tmpList);
                    }
                } else {
                    SpUtil.remove(key);
                }
            }
        }

        return ids;
    }

    /**
     * Joins the sport prefix and the tab name: buildKey(2, 5) gives "basketball_hot" and
     * buildKey(1, 2) gives "football_going". An unknown sport gives just the tab name, and the
     * result is never empty because getTabName always returns text.
     */
    public static String buildKey(int matchType, int tabType) {
        return getSportPrefix(matchType) + getTabName(tabType);
    }

    /**
     * Only football, basketball, baseball and tennis get a prefix; COLLECT, NONE and any other
     * code return an empty string.
     */
    public static String getSportPrefix(int matchType) {
        String sportPrefix = "";
        switch (matchType) {
            case MatchType.FOOTBALL:
                sportPrefix = "football_";
                break;
            case MatchType.BASKETBALL:
                sportPrefix = "basketball_";
                break;
            case MatchType.BASEBALL:
                sportPrefix = "baseball_";
                break;
            case MatchType.TENNISBALL:
                sportPrefix = "tennisball_";
                break;
        }
        return sportPrefix;
    }

    /**
     * tabType is checked with isValidFilterId, so it passes only for 0, 1, 20, 30 or 40, and the
     * sport only for football or basketball. For example, (1, 40) is true and (3, 1) is false.
     */
    public static boolean isLeagueFilterValid(int matchType, int tabType){
        return isLeagueSport(matchType) && isValidFilterId(tabType);
    }

    /**
     * Unlike loadConfig, this never returns null. The sport is normalised by toMatchType, and a
     * missing entry yields a fresh config with isAll set.
     */
    public static MatchFilterConfig getFilterConfig(int matchType, int tabType){
        int type = toMatchType(matchType);
        String key = buildKey(type, tabType);
        MatchFilterConfig filterConfig = loadConfig(key);
        if(filterConfig == null){
            filterConfig = new MatchFilterConfig();
            filterConfig.isAll = true; //默认全部
        }else{
            // The key "football_hot" arises only from football with tab 5. Its league list is
            // emptied in the returned object only, since nothing here saves it back.
            if(key != null && key.equals("football_hot")){
                //热门
                filterConfig.setLeagueIdList(new ArrayList<String>());
            }
        }
        return filterConfig;
    }

    /**
     * Returns null for an empty key, a missing or empty stored value, or JSON that fails to parse.
     * Parse errors are only printed, not rethrown.
     */
    public static MatchFilterConfig loadConfig(String key) {
        if (TextUtils.isEmpty(key))
            return null;
        String val = SpUtil.getString(key, "");
        MatchFilterConfig config = null;
        if (!TextUtils.isEmpty(val)) {
            try {
                config = JsonUtils.fromJson(val, MatchFilterConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    /**
     * Tab 0 and any unlisted code fall back to "all"; ONGOING is stored as "going" and FINISHED as
     * "finish".
     */
    public static String getTabName(int tabType) {
        String tabName = "all";
        switch (tabType) {
            case FilterType.UNCOMING:
                tabName = "uncoming";
                break;
            case FilterType.ONGOING:
                tabName = "going";
                break;
            case FilterType.FINISHED:
                tabName = "finish";
                break;
            case 5:
                tabName = "hot";
                break;

        }
        return tabName;
    }

    /**
     * Maps a tab to a status code: UNCOMING gives 1, ONGOING 20 and tab 5 gives 30, while FINISHED
     * and any other tab keep the default 40.
     */
    public static int getStatusCode(int tabType){
        int res = 40;
        switch (tabType) {
            case FilterType.UNCOMING:
                res = 1;
                break;
            case FilterType.ONGOING:
                res = 20;
                break;
            case FilterType.FINISHED:
                break;
            case 5:
                res = 30;
                break;
        }
        return res;
    }

    /**
     * 是否为有效的筛选ID
     */
    public static boolean isValidFilterId(int filterID){
        // Accepts 0 and 1 (HOT and ALL), and 20, 30 and 40, which getStatusCode returns for
        // ONGOING, tab 5 and FINISHED.
        return filterID == FilterId.ALL || filterID == 40
                || filterID == 20
                || filterID == 30
                || filterID == FilterId.HOT;
    }

    /**
     * 按字母分组的“全部”列表才显示组标题；热门与彩种列表只有一组，不显示。
     */
    public static boolean isShowTitle(int filterId) {
        return filterId == FilterId.ALL;
    }

    /**
     * 热门列表（格子排得更紧）。scope 为筛选所在的页签，热门与否只看 filterId。
     */
    public static boolean isHot(int scope, int filterId) {
        return filterId == FilterId.HOT;
    }

    /**
     * Only football and basketball count as league sports; baseball, tennis, COLLECT and NONE do
     * not.
     */
    public static boolean isLeagueSport(int matchType){
        return matchType == MatchFilterConstants.MatchType.BASKETBALL
                || matchType == MatchFilterConstants.MatchType.FOOTBALL;
    }

    /**
     * Overwrites the stored config for this sport and tab, using the tab code both in the key and
     * as the status; tab 0 is stored as an empty status. Neither config nor its name may be null,
     * since both are dereferenced.
     */
    public static void saveConfig(int matchType, int isNoUseTab, MatchFilterConfig config){
        String key = buildKey(matchType, isNoUseTab);

        config.setStatus(isNoUseTab == 0 ? "" : String.valueOf(isNoUseTab));
        String name = config.getName();
        // A name containing the getJCai string from StringChartEncrypt or "热门" forces isAll to
        // false, so such selections are always stored as partial.
        if (name.contains(StringChartEncrypt.getJCai()) || name.contains("热门")) {
            config.isAll = false;
        }
        if(!config.isAll && config.getFilterId() == 0){
            Log.getStackTraceString(new Throwable());
        }
        SpUtil.putString(key, JsonUtil.toJson(config));
    }

    /**
     * Builds a config from its parts, writes it under buildKey(matchType, isNoUseTab) in place of
     * any earlier one, and returns it; name must not be null. A null tabIds is stored as an empty
     * list, while leagueIds is passed on as given.
     */
    public static MatchFilterConfig createConfig(int matchType, int isNoUseTab, String date, int filterId,
                                                 String name, boolean isAll, ArrayList<String> leagueIds,
                                                 ArrayList<String> tabIds, int saveType){
        String key = buildKey(matchType, isNoUseTab);
        // Uses the same status rule as saveConfig: tab 0 gives an empty status, and tab 3 gives
        // "3".
        String status = isNoUseTab == 0 ? "" : String.valueOf(isNoUseTab);
        if (name.contains(StringChartEncrypt.getJCai()) || name.contains("热门")) {
            isAll = false;
        }

        MatchFilterConfig config = new MatchFilterConfig(isAll, saveType, status, date, name,
                null != tabIds ? tabIds : new ArrayList<String>(),
                matchType, filterId, leagueIds);

        SpUtil.putString(key, JsonUtils.toJson(config));
        return config;
    }

    // 转换下mobile原来赛事类型为赛事记忆需要的类型
    public static int toSaveType(int type){
        // UNCOMING maps to 1, ONGOING to 2 and tab 5 to 5. FINISHED, 0 and any other code become
        // 3, which getFilterIds treats as a tab-list save type.
        switch (type) {
            case MatchFilterConstants.FilterType.UNCOMING:  //未开赛
                type = 1;
                break;
            case MatchFilterConstants.FilterType.ONGOING: //进行中
                type = 2;
                break;
            case 5:
                type = 5;
                break;
            default:
                type = 3;
                break;
        }
        return type;
    }

    /**
     * Stores data under a key built from both codes: matchType 1 and tab 2 give
     * "FILTER__MATCH_TOAST1-2". A later call with the same codes overwrites it.
     */
    public static void saveToast(int matchType, int tab, String data){
        SpUtil.putString("FILTER__MATCH_TOAST" +matchType+"-"+tab, data);
    }

    // 赛事类型转换
    public static int toMatchType(int type){
        // Passes the known sport codes 1, 2, 3, 5 and COLLECT (-2) through unchanged, and maps
        // anything else, such as 4 or 0, to NONE (-1).
        switch (type) {
            case MatchFilterConstants.MatchType.FOOTBALL: //足球
                type = MatchFilterConstants.MatchType.FOOTBALL;
                break;
            case MatchFilterConstants.MatchType.BASKETBALL: //篮球
                type = MatchFilterConstants.MatchType.BASKETBALL;
                break;
            case MatchFilterConstants.MatchType.BASEBALL: //棒球
                type = MatchFilterConstants.MatchType.BASEBALL;
                break;
            case MatchFilterConstants.MatchType.COLLECT: //收藏
                type = MatchFilterConstants.MatchType.COLLECT;
                break;
            case MatchFilterConstants.MatchType.TENNISBALL: //网球
                type = MatchFilterConstants.MatchType.TENNISBALL;
                break;
            default:
                type = MatchFilterConstants.MatchType.NONE;
        }

        return type;
    }
}
