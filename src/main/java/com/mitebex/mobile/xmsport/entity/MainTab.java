/*
 * Bottom-tab value holding only a display name; the five static instances are shared, and
 * MainTabAdapter shows getName() as each tab's label.
 */
package com.mitebex.mobile.xmsport.entity;

/**
 * 首页底部 Tab
 */
public class MainTab {

    public static final MainTab match = new MainTab("赛事");
    public static final MainTab news = new MainTab("数据");
    public static final MainTab anchor = new MainTab("直播");
    public static final MainTab material = new MainTab("有料");
    public static final MainTab user = new MainTab("我的");

    private final String name;

    public MainTab(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
