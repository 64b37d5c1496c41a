/*
 * A mutable holder whose type stays null until setType is first called.
 */
package com.mitebex.mobile1.material.entity;

/**
 * 折线图一页的数据；type 为 "win"（胜率）或 "RES"（回报率），由图表页按所选标签设置。
 */
public class MaterialLineChatViewData {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
