/*
 * Immutable grid entry set once in the constructor and read through getters; id is the value click
 * handling dispatches on, and iconRes is an icon resource id.
 */
package com.mitebex.mobile1.user.ui.member.bean;

/**
 * “我的”页功能格子的一项：编号（点击时按编号分发）、图标、名称
 */
public class MemberApplicationBean {

    private int id;
    private int iconRes;
    private String name;

    public MemberApplicationBean(int id, int iconRes, String name) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
