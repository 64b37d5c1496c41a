/*
 * A single hot search term, set once at construction and read through getName.
 */
package com.mitebex.mobile1.baselib.api.data;

/** 热门搜索词 */
public class HotSearch {
    private String name;

    public String getName() {
        return name;
    }

    public HotSearch(String name) {
        this.name = name;
    }
}
