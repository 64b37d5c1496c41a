/*
 * Converts between JSON text and Java objects with Gson. Most methods share one static instance
 * created at class load, but parseList builds its own. Failures differ by method: parseList logs
 * and returns what it parsed, fromJson and toJson return null, and parseMap lets exceptions
 * through.
 */
package com.mitebex.mobile1.common.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 转换json串工具类
 */
public class JsonUtil {
    private static Gson gson;

    static {
        gson = new Gson();
    }

    private JsonUtil() {
    }

    public static <T> List<T> parseList(String jsonData, Class<T> classOfT) {
        Gson gson = new Gson();
        List<T> items = new ArrayList<>();
        try {
            // Reads the text into a tree once, then converts each element of a top-level array to
            // classOfT; a top level that is not an array gives an empty list.
            JsonElement array = JsonParser.parseString(jsonData);
            if (array == null) {
                return items;
            }
            if (array.isJsonArray()) {
                for (JsonElement object : array.getAsJsonArray()) {
                    items.add(gson.fromJson(object, classOfT));
                }
            }
        } catch (Exception e) {
            // On an exception, the elements converted before it are kept: if the third item fails
            // to convert, a list of two is returned.
            Log.e("JsonUtil", "jsonToList: ", e);
        }
        return items;
    }

    /**
     * 解析json为map
     * @param json json字符串
     * @param <T> value的泛型
     * @return map
     */
    public static <T> Map<String, T> parseMap(String json) {
        if (null != gson) {
            // There is no try block, so malformed JSON throws to the caller.
            return gson.fromJson(json, new TypeToken<Map<String, T>>() {}.getType());
        }
        return null;
    }


    /**
     * 解析json为Model类
     * @param json json字符串
     * @param <T> 泛型
     * @return Model
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        Object obj = null;

        try {
            if(null != gson) {
                obj = gson.fromJson(json, classOfT);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return (T) obj;
    }

    /**
     * 转换bean变为json字符串
     * @param object 实体bean对象
     * @return json
     */
    public static String toJson(Object object) {
        String json = null;
        try {
            if(null != gson) {
                json = gson.toJson(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
