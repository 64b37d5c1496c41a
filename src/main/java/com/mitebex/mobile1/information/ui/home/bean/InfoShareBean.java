/*
 * A mutable holder for a share entry's id, with a plain getter and setter.
 */
package com.mitebex.mobile1.information.ui.home.bean;

/**
 * 资讯分享面板的一项：id 决定图标与渠道（1-5）。
 */
public class InfoShareBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
