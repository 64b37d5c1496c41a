/*
 * Loads every odds index for a match in one request and publishes it to indexData as a map. The
 * map is keyed by index type, and each value is that type's list of company entries. The response
 * text is parsed here with Gson rather than by the HTTP layer, and failures are passed through as
 * an error code and message.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.score.data.MatchIndex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 比赛详情“指数”页的 ViewModel：本场比赛各类指数（按类型号）下各公司的赔率；聊天页的 MatchLiveChatVM 也各持有一个。
 */
public class IndexVM extends BaseViewModel {

    /**
     * Keys are the index type strings from the response JSON; each value is that type's list of
     * companies.
     */
    public LiveDataWrap<Map<String, List<MatchIndex>>> indexData = new LiveDataWrap<>();

    private final MatchHttpApi api = new MatchHttpApi();

    public IndexVM(@NonNull Application application) {
        super(application);
    }

    public void loadIndex(String matchId) {
        // The current user id is sent with the match id. The lambda turns the raw response text
        // into the map before the callback sees it.
        api.fetchMatchIndex(matchId, BaseHttpApi.getUidStr(), text -> {
            // An anonymous TypeToken subclass keeps the generic Map<String, List<MatchIndex>>
            // type, which Gson needs to build MatchIndex objects instead of plain maps.
            Map<String, List<MatchIndex>> map = new Gson().fromJson(text,
                    new TypeToken<Map<String, List<MatchIndex>>>() { }.getType());
            // Gson returns null for empty or "null" text; swapping in an empty map means onSuccess
            // never receives null from this parser.
            return map == null ? new HashMap<>() : map;
        }, new ScopeCallback<Map<String, List<MatchIndex>>>(this) {
            @Override
            public void onSuccess(Map<String, List<MatchIndex>> data) {
                indexData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                indexData.setError(code, msg);
            }
        });
    }
}
