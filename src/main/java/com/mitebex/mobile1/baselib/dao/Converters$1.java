package com.mitebex.mobile1.baselib.dao;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Subclassing keeps HashMap<String, String> at runtime despite erasure, for Gson.
 */
class Converters$1 extends TypeToken<HashMap<String, String>> {
    Converters$1() {
    }
}
