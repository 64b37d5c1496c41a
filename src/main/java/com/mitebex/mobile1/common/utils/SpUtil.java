/*
 * Typed read and write helpers over the "sp_util" SharedPreferences file, with other objects
 * stored as Gson JSON strings. Every call fetches the preferences again through the shared
 * application context, so that context must be set before first use. Writes use apply, which
 * updates memory at once and writes to disk in the background, so a read right after a write sees
 * the new value.
 */
package com.mitebex.mobile1.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mitebex.mobile1.common.baseapp.AppContext;

import java.util.Set;

/**
 * 应用的本地键值存储（SharedPreferences "sp_util"）。对象以 JSON 存放。
 */
public class SpUtil {

    private static final String SP_NAME = "sp_util";

    /**
     * A single Gson instance is shared; Gson instances can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp() {
        return AppContext.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    /**
     * A missing key reads as "" here, while getObject passes null as its default.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * The returned set must not be modified. Copy it before changing it and storing it back.
     */
    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return sp().getStringSet(key, defValue);
    }

    public static void putStringSet(String key, Set<String> value) {
        sp().edit().putStringSet(key, value).apply();
    }

    /**
     * 按值的类型存放；null 即删除该键，其他类型存为 JSON。
     */
    public static void put(String key, Object value) {
        if (value == null) {
            remove(key);
        } else if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            // This class has no typed putter for Float, so the value is written here directly.
            sp().edit().putFloat(key, (Float) value).apply();
        } else {
            // Any other value, such as a bean or a list, is stored as JSON. Read it back with
            // getObject using the same class.
            putObject(key, value);
        }
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        // The null default lets a missing key be detected. A missing key, an empty string or JSON
        // that fails to parse all give null instead of throwing.
        String json = getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static void putObject(String key, Object value) {
        if (value == null) {
            remove(key);
        } else {
            putString(key, GSON.toJson(value));
        }
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
