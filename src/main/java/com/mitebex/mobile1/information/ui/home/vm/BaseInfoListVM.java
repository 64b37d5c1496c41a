/*
 * Holds the request settings shared by the news and video list view models: a list parameter
 * object and a cache flag that subclasses read in load, plus one InfoHttpApi they call through.
 */
package com.mitebex.mobile1.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.http.InfoHttpApi;
import com.mitebex.mobile1.information.ui.home.bean.InfoListParam;

public abstract class BaseInfoListVM extends LoadMoreVM<InfoNews> {
    protected InfoHttpApi httpApi = new InfoHttpApi();
    private boolean fromCache;
    /**
     * Starts as an empty InfoListParam from the constructor, so getListParam never returns null
     * unless setListParam is given null.
     */
    private InfoListParam listParam;

    public BaseInfoListVM(@NonNull Application application) {
        super(application);
        fromCache = false;
        listParam = new InfoListParam();
    }

    public InfoListParam getListParam() {
        return listParam;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setListParam(InfoListParam listParam) {
        this.listParam = listParam;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
