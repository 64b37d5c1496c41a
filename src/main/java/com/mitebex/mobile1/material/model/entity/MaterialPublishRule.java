/*
 * Gson maps this pricing rule by the keys given in @SerializedName: two limit strings and a list
 * of price tiers, each holding a single price string.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 发布方案的定价规则：球钻与球票价格上限。
 */
public class MaterialPublishRule {
    /**
     * Limits stay Strings, so any parsing into numbers, and what to do when it fails, is left to
     * the code that reads them.
     */
    @SerializedName("qzLimit")
    private String qzLimit;
    @SerializedName("qpLimit")
    private String qpLimit;
    @SerializedName("qzList")
    private List<QzEntity> qzList;

    public String getQzLimit() {
        return qzLimit;
    }

    public String getQpLimit() {
        return qpLimit;
    }

    /**
     * 球钻价格档位。
     */
    public List<QzEntity> getQzList() {
        return qzList;
    }

    /**
     * 一档价格。
     */
    public static class QzEntity {
        @SerializedName("price")
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
