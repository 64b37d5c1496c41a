/*
 * Loads a user's published news in pages with optional filters. applyFilters stores userId, plus
 * mediaType and reviewStatus when they are non-empty, in a map kept across loads. load() merges
 * that map into the base class's parameters before starting the request.
 */
package com.mitebex.mobile1.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.http.PersonalHttpApi;
import com.mitebex.mobile1.information.ui.personal.bean.info.InfoPublishLoadParams;

import java.util.HashMap;
import java.util.Map;

public class InfoZonePublishPresenter extends LoadMoreVM<InfoNews> {

    private PersonalHttpApi httpApi;

    private Map<String, String> queryParams;

    public InfoZonePublishPresenter(@NonNull Application application) {
        super(application);
        httpApi = new PersonalHttpApi();
        queryParams = new HashMap<>();
    }

    /**
     * Keys are only ever added or overwritten, so an empty mediaType or reviewStatus in a later
     * call keeps the earlier value.
     */
    public void applyFilters(InfoPublishLoadParams params) {
        queryParams.put("userId", params.getUserId());
        if (!TextUtils.isEmpty(params.getMediaType())) {
            queryParams.put("mediaType", params.getMediaType());
        }
        String reviewStatus = params.getReviewStatus();
        if (!TextUtils.isEmpty(reviewStatus)) {
            queryParams.put("reviewStatus", reviewStatus);
        }
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // putAll overwrites any paging parameter that has the same key.
        params.putAll(queryParams);
        onScopeStart(httpApi.loadPublishedNews(params, getScopeCallback()));
    }
}
