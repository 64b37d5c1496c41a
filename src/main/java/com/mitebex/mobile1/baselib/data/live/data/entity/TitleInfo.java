/*
 * Group title whose name, icon resource id and link are set once by the constructor; getters
 * expose the name and the resource id.
 */
package com.mitebex.mobile1.baselib.data.live.data.entity;

/** 分组标题：文字、图标资源与链接 */
public class TitleInfo {
    private String name;
    private int resId;
    private String link;

    public TitleInfo(String name, int resId, String link) {
        this.name = name;
        this.resId = resId;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
