package com.mitebex.mobile1.baselib.dao;

import com.google.gson.Gson;

public class Converters {
    /**
     * One Gson is shared by every conversion; Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();
}
