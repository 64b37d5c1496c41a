/*
 * Loads comments for one user in pages. load() adds userId and, when newsOnly is set, a news type
 * to the base class's parameter map before starting the comment request through onScopeStart.
 */
package com.mitebex.mobile1.information.ui.personal.vm.info;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.http.PersonalHttpApi;
import com.mitebex.mobile1.information.ui.personal.bean.info.InfoCommentBean;

import java.util.Map;

public class InfoZoneCommentPresenter extends LoadMoreVM<InfoCommentBean> {
    private PersonalHttpApi httpApi;

    /**
     * Stays null until setUserId is called.
     */
    private String userId;
    /**
     * Defaults to false, so no type parameter is added unless setNewsOnly(true) runs before
     * loading.
     */
    private boolean newsOnly;

    public InfoZoneCommentPresenter(@NonNull Application application) {
        super(application);
        httpApi = new PersonalHttpApi();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNewsOnly(boolean newsOnly) {
        this.newsOnly = newsOnly;
    }

    @Override
    protected void load() {
        // userId is put as given. "type" is set to "news" only when newsOnly is true, and
        // newsOnly is also passed to loadComments itself.
        Map<String, String> params = getParams();
        params.put("userId", userId);
        if (newsOnly) {
            params.put("type", "news");
        }
        onScopeStart(httpApi.loadComments(params, newsOnly, getScopeCallback()));
    }
}
