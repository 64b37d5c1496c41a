/*
 * Paged message list ViewModel whose setQuery type picks the request. Any type below 2 fetches
 * likes, with a flag that is true only for type 0. Type 2 or above fetches home comments, with the
 * stored user id added to the paging params.
 */
package com.mitebex.mobile1.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.user.data.MessageInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;

import java.util.Map;

public class MyMessageVM extends LoadMoreVM<MessageInfo.MessageBean> {
    private String userId;
    private int type;
    private UserHttpApi userHttpApi = new UserHttpApi();
    private boolean unusedFlag = false;

    public MyMessageVM(@NonNull Application application) {
        super(application);
    }

    public void setQuery(int type, String follow_id){
        this.type = type;
        this.userId = follow_id;
    }

    @Override
    protected void load() {
        // Negative types also take this branch and are sent with the flag false, the same as type
        // 1.
        if (type<2){
            onScopeStart(userHttpApi.getLikeMe(getParams(), type==0,getScopeCallback()));
        }else{
            Map<String, String> params = getParams();
            params.put("userId", userId);
            onScopeStart(userHttpApi.getUserHomeComment(params, getScopeCallback()));
        }
    }
}
