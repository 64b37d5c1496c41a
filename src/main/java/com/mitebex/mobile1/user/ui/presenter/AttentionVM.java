/*
 * Paged list ViewModel for a user's follow relations. setFilter stores a user id and a follow type
 * in a filter map, and each load merges that map into the base class's paging params before
 * requesting the attention list with the shared scope callback. toggleAttention separately sends a
 * follow or cancel request for another user and reports to the caller's callback.
 */
package com.mitebex.mobile1.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.user.data.AttentionItemData;
import com.mitebex.mobile1.user.data.UserHttpApi;

import java.util.HashMap;
import java.util.Map;

public class AttentionVM extends LoadMoreVM<AttentionItemData> {
    /**
     * Persists across loads and setFilter overwrites the same two keys, so it must be set before a
     * load for the filter to be sent.
     */
    private Map<String, String> attentionParams = new HashMap<>();
    private UserHttpApi userHttpApi = new UserHttpApi();

    public AttentionVM(@NonNull Application application) {
        super(application);
    }

    public void toggleAttention(String followUserId,
                                boolean isCancel,
                                ApiCallback callback){
        if (isCancel) {
            onScopeStart(userHttpApi.attentionAuthorCancel(followUserId,callback));
        } else {
            onScopeStart(userHttpApi.attentionAuthor(followUserId,callback));
        }
    }

    public void setFilter(int followType, String userId) {
        attentionParams.put("focusUserId", userId);
        attentionParams.put("type", String.valueOf(followType));
    }

    @Override
    protected void load() {
        Map<String,String> params = getParams();
        // Merged after the paging params, so a filter key with the same name as a paging key would
        // replace it.
        params.putAll(attentionParams);
        onScopeStart(userHttpApi.getUserAttentionList(params,getScopeCallback()));
    }
}
