/*
 * Captures the type List<Map<String, Object>> as a Gson TypeToken.
 */
package com.mitebex.mobile1.common.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class JsonListTypeToken extends TypeToken<List<Map<String, Object>>> {
}
