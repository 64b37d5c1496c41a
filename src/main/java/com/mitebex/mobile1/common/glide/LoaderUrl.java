package com.mitebex.mobile1.common.glide;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * 交给 Glide 的图片地址（完整的 http(s) 地址）。
 */
public class LoaderUrl extends GlideUrl {

    public LoaderUrl(String url) {
        super(url);
    }
}
