/*
 * A read-only purchase record filled by Gson. All three values stay strings as sent, so no parsing
 * of price or date happens here.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 方案购买记录：购买人昵称、价格、时间。
 */
public class MaterialBuy {
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("price")
    private String price;
    @SerializedName("createdDate")
    private String createdDate;

    public String getNickName() {
        return nickName;
    }

    public String getPrice() {
        return price;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
