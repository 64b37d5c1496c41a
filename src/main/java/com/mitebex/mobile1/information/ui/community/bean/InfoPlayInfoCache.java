/*
 * Keeps InfoPlayInfo's thumbnail and title. For InfoNews items, getVideoUrl returns the URL that
 * ProxyVideoCacheManager, created on the application context, gives for the raw play URL.
 */
package com.mitebex.mobile1.information.ui.community.bean;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.micro_video.cache.ProxyVideoCacheManager;

public class InfoPlayInfoCache extends InfoPlayInfo {
    @Override
    public String getVideoUrl(Object o) {
        if (o == null) return "";
        if (o instanceof InfoNews) {
            return ProxyVideoCacheManager.getInstance(AppUtils.getContext()).getProxyUrl(((InfoNews) o).getPlayUrl());
        }

        return "";
    }
}
