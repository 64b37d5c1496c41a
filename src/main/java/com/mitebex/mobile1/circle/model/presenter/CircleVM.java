/*
 * Loads one circle's post list. It merges the base view model's paging parameters with the
 * circle's id, recommend status and sort code, then calls CircleApi with a cache flag and the base
 * class's callback.
 */
package com.mitebex.mobile1.circle.model.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.circle.model.api.CircleApi;
import com.mitebex.mobile1.circle.model.entity.CircleSortBean;
import com.mitebex.mobile1.information.ui.community.presenter.CommunityBaseVM;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子列表ViewModel
 */
public class CircleVM extends CommunityBaseVM {

    private CircleApi circleApi;
    private boolean isFromCache;

    /**
     * These values persist between loads: setLoadParams overwrites the three keys, so every later
     * load reuses the last values until they are set again.
     */
    private Map<String, String> loadParas;

    public CircleVM(@NonNull Application application) {
        super(application);
        circleApi = new CircleApi();
        loadParas = new HashMap<>();
        isFromCache = false;
    }

    @Override
    protected void load() {
        Map<String, String> paramsMap = getParams();
        // The map is merged after getParams, so these keys replace any base parameters with the
        // same names.
        paramsMap.putAll(loadParas);
        circleApi.getCommunityCircleList(isFromCache, paramsMap, getScopeCallback());
    }

    /***
     *  设置是否获取缓存数据
     * @param isFromCache  true:获取缓存 ， 否则不获取
     */
    public void setFromCache(boolean isFromCache) {
        this.isFromCache = isFromCache;
    }

    /***
     *  设置加载参数
     * @param sortBean    参数封装类
     */
    public void setLoadParams(CircleSortBean sortBean) {
        loadParas.put("recommendStatus", sortBean.getRecommendStatus());
        loadParas.put("circleId", String.valueOf(sortBean.getCircleId()));
        loadParas.put("sort", sortBean.getSort());
    }

}
