/*
 * Keeps per-sport push settings in four static maps keyed by event type as a string, and mirrors
 * each map as a JSON list under its own preference key. The set methods build a map from a list,
 * the save methods copy a given map, and both then write the preference. Getters load from the
 * preference only while the field is still null, so after a write the in-memory map is returned.
 * The push-count methods read boolean preferences directly and do not touch the maps.
 */
package com.mitebex.mobile1.utils;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.data.SettingData;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 各运动（足球、篮球、网球、棒球）的比赛推送设置：按 eventType 存成表，同时以 JSON 存在 SpUtil，
 * 推送总开关关闭时用本地保存的设置。另统计篮球/网球/棒球三个推送开关（开赛、节/盘比分、完场）开着的个数。
 */
public class ScoreSettingHelper {

    private static final String KEY_FOOTBALL = "SCORE_PUSH_SETTINGS_football";
    private static final String KEY_BASKETBALL = "SCORE_PUSH_SETTINGS_basketball";
    private static final String KEY_TENNIS = "SCORE_PUSH_SETTINGS_tennis";
    private static final String KEY_BASEBALL = "SCORE_PUSH_SETTINGS_baseball";

    /**
     * A null field means not yet loaded in this process, and the matching getter fills it from
     * storage.
     */
    private static SimpleArrayMap<String, SettingData> football;
    private static SimpleArrayMap<String, SettingData> basketball;
    private static SimpleArrayMap<String, SettingData> tennis;
    private static SimpleArrayMap<String, SettingData> baseball;

    public static void setFootballSettings(List<SettingData> list) {
        // Each write replaces the whole map, so entries missing from the new list are dropped in
        // memory and in storage.
        football = toMap(list);
        store(KEY_FOOTBALL, football);
    }

    public static void setBasketballSettings(List<SettingData> list) {
        basketball = toMap(list);
        store(KEY_BASKETBALL, basketball);
    }

    public static void setTennisSettings(List<SettingData> list) {
        tennis = toMap(list);
        store(KEY_TENNIS, tennis);
    }

    public static void setBaseballSettings(List<SettingData> list) {
        baseball = toMap(list);
        store(KEY_BASEBALL, baseball);
    }

    public static void saveFootballSettings(SimpleArrayMap<String, SettingData> settings) {
        // A new map is built, so later changes to the caller's map object do not alter the cached
        // map.
        football = copy(settings);
        store(KEY_FOOTBALL, football);
    }

    public static void saveBasketballSettings(SimpleArrayMap<String, SettingData> settings) {
        basketball = copy(settings);
        store(KEY_BASKETBALL, basketball);
    }

    public static void saveTennisSettings(SimpleArrayMap<String, SettingData> settings) {
        tennis = copy(settings);
        store(KEY_TENNIS, tennis);
    }

    public static void saveBaseballSettings(SimpleArrayMap<String, SettingData> settings) {
        baseball = copy(settings);
        store(KEY_BASEBALL, baseball);
    }

    public static SimpleArrayMap<String, SettingData> getFootballSettings() {
        if (football == null) {
            // An empty or unparsable preference gives an empty map rather than null. Every getter
            // therefore returns a non-null map.
            football = load(KEY_FOOTBALL);
        }
        return football;
    }

    public static SimpleArrayMap<String, SettingData> getBasketballSettings() {
        if (basketball == null) {
            basketball = load(KEY_BASKETBALL);
        }
        return basketball;
    }

    public static SimpleArrayMap<String, SettingData> getTennisSettings() {
        if (tennis == null) {
            tennis = load(KEY_TENNIS);
        }
        return tennis;
    }

    public static SimpleArrayMap<String, SettingData> getBaseballSettings() {
        if (baseball == null) {
            baseball = load(KEY_BASEBALL);
        }
        return baseball;
    }

    public static int getBasketballPushCount() {
        // Returns 0 to 3, and a key that was never written counts as on.
        return countOn("b_attPushStarting_basket", "BASKETBALL_MATCH_CHAPTER_HINT_basket", "b_attPushFinish_basket");
    }

    public static int getTennisPushCount() {
        return countOn("t_attPushStarting_tenis", "TENNIS_MATCH_PAN_SCORE_tenis", "t_attPushFinish_tenis");
    }

    public static int getBaseballPushCount() {
        // These are the baseball keys, each ending in _Base. The score key shares its prefix with
        // the tennis key but is stored separately.
        return countOn("base_t_attPushStarting_Base", "TENNIS_MATCH_PAN_SCORE_Base", "base_t_attPushFinish_Base");
    }

    /**
     * 开着的开关个数，各开关默认开。
     */
    private static int countOn(String... keys) {
        int count = 0;
        for (String key : keys) {
            if (SpUtil.getBoolean(key, true)) {
                count++;
            }
        }
        return count;
    }

    private static SimpleArrayMap<String, SettingData> toMap(List<SettingData> list) {
        SimpleArrayMap<String, SettingData> map = new SimpleArrayMap<>();
        if (list != null) {
            for (SettingData data : list) {
                if (data != null) {
                    // Items with the same event type overwrite each other, so the last one wins.
                    // For example, two items with type 3 leave only the second under "3".
                    map.put(String.valueOf(data.getEventType()), data);
                }
            }
        }
        return map;
    }

    private static SimpleArrayMap<String, SettingData> copy(SimpleArrayMap<String, SettingData> settings) {
        SimpleArrayMap<String, SettingData> map = new SimpleArrayMap<>();
        if (settings != null) {
            map.putAll(settings);
        }
        return map;
    }

    private static void store(String key, SimpleArrayMap<String, SettingData> map) {
        // Only the values are saved, in map order. load rebuilds each key from the item's own
        // event type.
        List<SettingData> list = new ArrayList<>();
        for (int i = 0; i < map.size(); i++) {
            list.add(map.valueAt(i));
        }
        SpUtil.putString(key, new Gson().toJson(list));
    }

    private static SimpleArrayMap<String, SettingData> load(String key) {
        String json = SpUtil.getString(key);
        List<SettingData> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // The TypeToken tells Gson the element type of the generic list.
                list = new Gson().fromJson(json, new TypeToken<List<SettingData>>() {
                }.getType());
            } catch (RuntimeException e) {
                // Malformed JSON is handled like having no saved value, which gives an empty map.
                list = null;
            }
        }
        return toMap(list);
    }
}
