/*
 * Holds one popular search term as a single mutable String, which may be null.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/**
 * 热门搜索词
 */
public class LiveSearchPopular {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
