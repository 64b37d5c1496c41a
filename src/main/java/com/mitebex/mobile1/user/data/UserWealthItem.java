/*
 * Immutable entry fixed at construction with a title, hint text and an int id for the background
 * image; with no setters, a changed entry needs a new instance.
 */
package com.mitebex.mobile1.user.data;

/**
 * 等级说明的一项：标题、提示语、背景图
 */
public class UserWealthItem {

    private String title;
    private String hintTxt;
    private int resId;

    public UserWealthItem(String title, String hintTxt, int resId) {
        this.title = title;
        this.hintTxt = hintTxt;
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public String getHintTxt() {
        return hintTxt;
    }

    public int getResId() {
        return resId;
    }
}
