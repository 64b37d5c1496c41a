/*
 * Loads the followed-posts list by passing the base view model's paging params and callback to
 * getFollowPosts.
 */
package com.mitebex.mobile1.information.ui.community.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

public class CommunityFollowVM extends CommunityBaseVM {
    public CommunityFollowVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        // 加载关注列表
        api.getFollowPosts(getParams(), getScopeCallback());
    }
}
