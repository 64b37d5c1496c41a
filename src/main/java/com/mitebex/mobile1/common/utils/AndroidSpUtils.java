/*
 * Wraps one private SharedPreferences file for values needed early at startup, such as whether
 * third-party SDKs have been initialized. init stores the preferences handle in a static field,
 * and every other method reads or writes through that field, so init must run before any of them.
 * Writes use apply, which updates memory at once and writes to disk in the background.
 */
package com.mitebex.mobile1.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 启动早期就要用的键值存储（隐私协议、三方 SDK 是否已初始化、各开关），在 Application.onCreate 里 init。
 */
public class AndroidSpUtils {

    private static final String SP_NAME = "android_sp";

    private static final String KEY_INIT_THIRD_SDK = "init_thirdsdk_key";

    /**
     * Null until init runs, and every accessor dereferences it.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is used so that the static field does not keep an Activity
        // alive.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 三方 SDK 是否已在同意协议后初始化过。
     */
    public static boolean hasInitThirdSdk() {
        return getBoolean(KEY_INIT_THIRD_SDK, false);
    }

    /**
     * 取值，类型由默认值决定（String/Boolean/Integer/Long/Float）。
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        // Because contains is checked first, an absent key returns defValue for any type,
        // including types that have no typed getter below.
        if (!sp.contains(key)) {
            return defValue;
        }
        Object value;
        if (defValue instanceof String) {
            value = sp.getString(key, (String) defValue);
        } else if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            // For any other default type, this returns whatever object is stored under the key,
            // cast to T without a check. A type mismatch therefore shows up as a
            // ClassCastException where the caller uses the result.
            value = sp.getAll().get(key);
        }
        return (T) value;
    }

    /**
     * 按值的类型存放；null 即删除该键。
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Strings end up here, along with any other object, which is stored as its
            // String.valueOf text.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
