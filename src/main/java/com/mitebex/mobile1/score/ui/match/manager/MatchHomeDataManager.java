/*
 * Holds the match home screen's in-memory state in one lazily created instance: the general filter
 * and today's filter with their times, the current selection (type, index and date), the list
 * mode, a data-ready flag and a preload task id. Setters and getters only store and return these
 * values. The selected sport tab is the one value kept through SpUtil: saveMainTabSelected writes
 * a tab index, and getSavedSportType turns it back into a sport type value.
 */
package com.mitebex.mobile1.score.ui.match.manager;

import com.mitebex.mobile1.baselib.data.match.MatchFilterConfig;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.utils.SpUtil;

/**
 * 功能：赛事主页面数据缓存管理
 */
public class MatchHomeDataManager {

    private static volatile MatchHomeDataManager instance;

    private MatchFilterConfig filterConfig;

    private long filterTime = 0;

    private MatchFilterConfig todayFilterConfig;

    private long todayFilterTime = 0;

    private CurrMatchBean currMatch;

    private int listMode = 0;

    private boolean dataReady = false;

    /**
     * 足球全部列表预加载（Preloader）的任务 id，0 表示没有。
     */
    private int preloadId = 0;

    /**
     * The default selection is type 1, index 0 and today's date from TimeUtils.
     */
    private MatchHomeDataManager(){
        currMatch = new CurrMatchBean();
        currMatch.type = 1;
        currMatch.index = 0;
        currMatch.date = TimeUtils.getCurrentDate();
    }

    public static MatchHomeDataManager getInstance(){
        if(instance==null){
            synchronized (MatchHomeDataManager.class){
                if(instance==null){
                    instance = new MatchHomeDataManager();
                }
            }
        }
        return instance;
    }

    public MatchFilterConfig getTodayFilterConfig() {
        return todayFilterConfig;
    }

    public long getTodayFilterTime() {
        return todayFilterTime;
    }

    public CurrMatchBean getCurrMatch() {
        return currMatch;
    }

    public MatchFilterConfig getFilterConfig() {
        return filterConfig;
    }

    public long getFilterTime() {
        return filterTime;
    }

    public int getListMode() {
        return listMode;
    }

    /**
     * Maps the stored tab index to a sport type: 0 gives 1, 1 gives -2 and 2 gives 2. Any other
     * stored value, such as the -1 written for unknown tabs, is returned unchanged, and with
     * nothing stored the default 0 yields 1.
     */
    public int getSavedSportType() {
        int index = SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0);
        if(index==0){
            return 1;
        }else if(index==1){
            return -2;
        }else if(index==2){
            return 2;
        }
        return index;
    }

    public int getCurrMatchType(){
        return currMatch.type;
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public void setTodayFilter(MatchFilterConfig config, long time){
        this.todayFilterConfig = config;
        this.todayFilterTime = time;
    }

    /**
     * 保存当前选中的是 足球/电竞/篮球
     */
    public static void saveMainTabSelected(String tabName){
        // Tab names are matched exactly; for example, saving the esports tab stores 1, which
        // getSavedSportType later reads back as -2.
        if("足球".equals(tabName)){
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 0);
        }else if("电竞".equals(tabName)){
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 1);
        }else if("篮球".equals(tabName)){
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 2);
        }else{
            //其他数据，重置为-1
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", -1);
        }
    }

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }

    /**
     * The config and its time are replaced together in one call.
     */
    public void setFilter(MatchFilterConfig filterConfig, long filterTime){
        this.filterConfig = filterConfig;
        this.filterTime = filterTime;
    }

    public void setCurrMatchDate(String time){
        currMatch.date = time;
    }

    public void setListMode(int model){
        this.listMode = model;
    }

    public void setCurrMatchIndex(int index){
        this.currMatch.index = index;
    }

    public void setCurrMatchType(int type) {
        this.currMatch.type = type;
    }

    public int getPreloadId() {
        return preloadId;
    }

    public void setPreloadId(int preloadId) {
        this.preloadId = preloadId;
    }

}
