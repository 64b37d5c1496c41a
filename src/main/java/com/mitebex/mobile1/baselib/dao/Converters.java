/*
 * Room type converters that store a HashMap<String, String> column as JSON text and rebuild it on
 * read, using one shared Gson instance.
 */
package com.mitebex.mobile1.baselib.dao;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class Converters {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static HashMap<String, String> toStringMap(String value) {
        // A null column value gives a null map, because Gson returns null for null input.
        return gson.fromJson(value, new StringMapType().getType());
    }

    @TypeConverter
    public static String fromStringMap(HashMap<String, String> map) {
        return gson.toJson(map);
    }

    /**
     * The subclass keeps the full generic map type at runtime, which erasure would otherwise lose,
     * so Gson knows to build string-to-string entries.
     */
    static class StringMapType extends TypeToken<HashMap<String, String>> {
        StringMapType() {
        }
    }
}
