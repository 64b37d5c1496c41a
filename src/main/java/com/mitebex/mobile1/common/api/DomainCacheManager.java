package com.mitebex.mobile1.common.api;

/**
 * 当前使用的服务端域名（来自 BaseHttpApi 的接口地址），用于上报和播放请求的 Referer。
 */
public class DomainCacheManager {

    private static final DomainCacheManager INSTANCE = new DomainCacheManager();

    private DomainCacheManager() {
    }

    public static DomainCacheManager getInstance() {
        return INSTANCE;
    }

    public String getDomain() {
        return BaseHttpApi.getBaseUrl();
    }

    public String getReferer() {
        return getDomain();
    }
}
