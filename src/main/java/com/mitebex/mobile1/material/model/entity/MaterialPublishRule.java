package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 发布方案的定价规则：球钻与球票价格上限。
 */
public class MaterialPublishRule {
    @SerializedName("qzLimit")
    private String qzLimit;
    @SerializedName("qpLimit")
    private String qpLimit;

    public String getQzLimit() {
        return qzLimit;
    }

    public String getQpLimit() {
        return qpLimit;
    }

    /**
     * 一档价格。
     */
    public static class QzEntity {
        @SerializedName("price")
        private String price;

    }
}
