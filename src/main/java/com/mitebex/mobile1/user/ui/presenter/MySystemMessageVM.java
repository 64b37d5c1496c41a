/*
 * Paged message list ViewModel that loads through one of two requests chosen by type. A type below
 * 2 requests likes, with a boolean that is true only when type is 0. Otherwise it requests home
 * comments, with userId added to the paging params.
 */
package com.mitebex.mobile1.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.user.data.MessageInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;

import java.util.Map;

public class MySystemMessageVM extends LoadMoreVM<MessageInfo.MessageBean> {
    private String userId;
    private int type;
    private UserHttpApi userHttpApi = new UserHttpApi();
    private boolean unusedFlag = false;

    public MySystemMessageVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        // The comparison is strict, so type 2 already falls to the comments branch.
        if (type<2){
            onScopeStart(userHttpApi.getLikeMe(getParams(), type==0,getScopeCallback()));
        }else{
            Map<String, String> params = getParams();
            params.put("userId", userId);
            onScopeStart(userHttpApi.getUserHomeComment(params, getScopeCallback()));
        }
    }
}
