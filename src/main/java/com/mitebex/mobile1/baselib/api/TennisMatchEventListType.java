/*
 * Gives Gson the full List<TennisMatchEventBean> type, which a TypeToken subclass keeps despite
 * erasure.
 */
package com.mitebex.mobile1.baselib.api;

import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.api.data.TennisMatchEventBean;

import java.util.List;

class TennisMatchEventListType
        extends TypeToken<List<TennisMatchEventBean>>
{
    TennisMatchEventListType(MatchHttpApi api) {}
}
