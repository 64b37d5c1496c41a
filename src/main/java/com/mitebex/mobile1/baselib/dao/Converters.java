package com.mitebex.mobile1.baselib.dao;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.HashMap;

public class Converters {
    /**
     * One Gson is shared by every conversion; Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    @TypeConverter
    public static HashMap<String, String> toStringMap(String value) {
        return gson.fromJson(value, new Converters$1().getType());
    }

    @TypeConverter
    public static String fromStringMap(HashMap<String, String> map) {
        return gson.toJson(map);
    }
}
