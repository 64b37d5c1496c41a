/*
 * Routes all JSON conversion through one shared Gson instance, which Gson allows to be used from
 * several threads.
 */
package com.mitebex.mobile1.baselib.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 共用一个 Gson 做 JSON 转换
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Overload for generic targets such as a TypeToken's type, which a Class cannot express.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
