/*
 * Checks and completes image addresses so they can be loaded as LoaderUrl objects.
 */
package com.mitebex.mobile1.common.glide;

import android.text.TextUtils;

import com.mitebex.mobile1.common.api.BaseHttpApi;

/**
 * 服务端给的图片地址可能不完整：协议相对（"//host/a.png"）或只有路径（"/upload/a.png"），需要补全后再加载。
 */
public class UrlHelper {

    /**
     * True only for non-empty strings that start with a slash; a double-slash address also passes
     * the single-slash test.
     */
    public static boolean needsConversion(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")
                && (url.startsWith("//") || url.startsWith("/"));
    }

    /**
     * 协议相对的补 https:，只有路径的接在接口地址后；空地址返回 null。
     */
    public static LoaderUrl toLoaderUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("//")) {
            return new LoaderUrl("https:" + url);
        }
        if (url.startsWith("/")) {
            String base = BaseHttpApi.getBaseUrl();
            // Drops one trailing slash so that joining the base with the path does not produce a
            // double slash.
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            return new LoaderUrl(base + url);
        }
        return new LoaderUrl(url);
    }
}
