/*
 * Carries userId, proId and price as plain strings in a serializable object; price stays text, so
 * any arithmetic needs parsing by the caller, and unset fields read as null.
 */
package com.mitebex.mobile1.material.model.entity;

import java.io.Serializable;

public class EventMtlBuyBean implements Serializable {
    private String userId;
    private String proId;
    private String price;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
