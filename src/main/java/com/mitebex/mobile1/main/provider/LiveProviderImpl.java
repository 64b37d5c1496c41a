/*
 * Registered under a router path, this service supplies the bodies of five live-page preloads.
 * Four of them make one HTTP call each, wrap the emitted value as a successful PreloaderResult,
 * and block the calling thread until the first emission. If the stream completes without emitting,
 * blockingFirst returns the failure result given to it; an error in the stream is rethrown rather
 * than converted.
 */
package com.mitebex.mobile1.main.provider;

import android.annotation.SuppressLint;
import android.content.Context;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.Anchor;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotMatch;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorResponse;
import com.mitebex.mobile1.baselib.provider.ILiveProvider;
import com.mitebex.mobile1.common.api.httpapi.LiveHttpApi;
import com.mitebex.mobile1.config.api.CommonApi;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/LIVE/live_service")
public class LiveProviderImpl implements ILiveProvider {
    LiveHttpApi httpApi = new LiveHttpApi();
    private CommonApi commonApi = new CommonApi();

    /** 热门赛事 */
    @Override
    public PreloaderResult preloadLiveBase() {
        // Hot matches, specials and the anchor list go through SchedulersUtils.io(); the
        // banner request below does not.
        return httpApi.getHotMatches().subscribeOn(SchedulersUtils.io()).map(new Function<List<AnchorHotMatch>, PreloaderResult>() {
            @Override
            public PreloaderResult<List<AnchorHotMatch>> apply(List<AnchorHotMatch> anchorHotMatches) {
                return PreloaderResult.success(anchorHotMatches);
            }
        }).blockingFirst(PreloaderResult.failure());
    }

    /** 热门组 */
    @Override
    public PreloaderResult preloadLiveGroup() {

        // Asks for the first page with a page size of 1000, so in most cases the whole anchor list
        // arrives in a single preload.
        Map map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "1000");

        return httpApi.getAnchorList(map).subscribeOn(SchedulersUtils.io())
                .map(new Function<AnchorResponse, PreloaderResult>() {
                    @Override
                    public PreloaderResult<AnchorResponse> apply(AnchorResponse anchorResponse) {
                        return PreloaderResult.success(anchorResponse);
                    }
                }).blockingFirst(PreloaderResult.failure());
    }

    /** 返回空结果 */
    @Override
    public PreloaderResult preloadLiveItems() {
        // No request is made; an empty PreloaderResult is returned directly.
        return new PreloaderResult<>();
    }

    /** 首页专区 */
    @SuppressLint("CheckResult")
    @Override
    public PreloaderResult preloadLiveIndex() {
        return httpApi.getAnchor().subscribeOn(SchedulersUtils.io()).map(new Function<Anchor, PreloaderResult>() {
            @Override
            public PreloaderResult<Anchor> apply(Anchor anchor) {
                return PreloaderResult.success(anchor);
            }
        }).blockingFirst(PreloaderResult.failure());

    }

    /** 轮播图 */
    @Override
    public PreloaderResult preloadLiveExtra() {
        return commonApi.getBanners(1).map(new Function<List<CommonBannerInfo>, PreloaderResult>() {
            @Override
            public PreloaderResult<List<CommonBannerInfo>> apply(List<CommonBannerInfo> commonBannerInfos) {
                return PreloaderResult.success(commonBannerInfos);
            }
        }).blockingFirst(PreloaderResult.failure());
    }

    /**
     * Nothing is set up when the service is initialized, because each API object is already
     * created in its field initializer.
     */
    @Override
    public void init(Context ctx) {
    }
}
