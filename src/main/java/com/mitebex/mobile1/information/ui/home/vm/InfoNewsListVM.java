/*
 * Loads news items for the info list: load sends the cache flag and the tab, category, sport,
 * target and media settings to the news request, with inherited paging params and callback.
 */
package com.mitebex.mobile1.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

public class InfoNewsListVM extends BaseInfoListVM {
    public InfoNewsListVM(@NonNull Application application) {
        super(application);
    }


    @Override
    protected void load() {
        httpApi.loadNewsList(isFromCache(), getListParam().getTabId(), getListParam().getCategoryId(),
                getListParam().getSportType(), getListParam().getTargetId(),
                getListParam().getMediaType(), getParams(), getScopeCallback());
    }

}
