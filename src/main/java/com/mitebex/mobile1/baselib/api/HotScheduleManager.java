/*
 * Keeps the chosen hot match-library list in a static in-memory cache, filled lazily from the
 * SpUtil string SCORE_HOT_SCHEDULE_SELECT and written back as JSON on save; tournament ids are
 * derived from the same cached list.
 */
package com.mitebex.mobile1.baselib.api;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.entity.MatchLib;
import com.mitebex.mobile1.common.utils.JsonUtil;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 选中的热门赛程缓存
 */
public class HotScheduleManager {
    private static List<MatchLib> cachedMatchLibs = new ArrayList<>();

    public static List<String> getHotTournamentIds(){
        List<MatchLib> matchLibs = getHotMatchLibs();
        List<String> ids = new ArrayList<>();
        if(matchLibs != null){
            for(MatchLib matchLib: matchLibs){
                ids.add(String.valueOf(matchLib.getTournamentId()));
            }
        }
        return ids;
    }

    public static List<MatchLib> getHotMatchLibs(){
        // A non-empty cache is returned as the live list itself, so callers that modify it change
        // the cache.
        if(cachedMatchLibs != null && cachedMatchLibs.size() > 0){
            return cachedMatchLibs;
        }

        if(cachedMatchLibs == null){
            cachedMatchLibs = new ArrayList<>();
        }

        String cacheStr = SpUtil.getString("SCORE_HOT_SCHEDULE_SELECT");
        System.out.println("cacheStr--get:"+cacheStr);

        // With nothing stored, the empty cache is returned and the store is read again on the next
        // call.
        if(TextUtils.isEmpty(cacheStr)){
            return cachedMatchLibs;
        }

        try {
            // A parse failure is printed and leaves the cache empty.
            cachedMatchLibs.addAll(JsonUtil.parseList(cacheStr, MatchLib.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedMatchLibs;
    }

    public synchronized static void saveHotMatchLibs(List<MatchLib> matchLibs){
        // Null or empty input is ignored, so this method cannot clear the cache or the stored
        // string.
        if(matchLibs == null || matchLibs.isEmpty()){
            return;
        }
        //CopyOnWriteArrayList方法会进行多次拷贝，会开销大一些，但是它可以保证并发数据安全性。
        CopyOnWriteArrayList<MatchLib> copyList = new CopyOnWriteArrayList<>(matchLibs);
        cachedMatchLibs.clear();
        cachedMatchLibs.addAll(copyList);

        try {
            SpUtil.putString("SCORE_HOT_SCHEDULE_SELECT", JsonUtil.toJson(copyList));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
