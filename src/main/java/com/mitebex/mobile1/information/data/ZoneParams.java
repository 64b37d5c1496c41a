/*
 * Holds base parameters for community screens: a list index, a user id and a parent hash code, all
 * mapped to JSON and serializable. Each setter returns this, so calls chain, as in new
 * ZoneParams().setIndex(3).setUserId(id).
 */
package com.mitebex.mobile1.information.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 圈子相关的参数基类
 */
public class ZoneParams implements Serializable {

    /**
     * 列表的索引
     */
    @SerializedName( "index" )
    protected int index;

    /**
     * 用户ID
     */
    @SerializedName("userId")
    protected String userId;

    public int getIndex() {
        return index;
    }

    public int getParentHashCode() {
        return parentHashCode;
    }

    public String getUserId() {
        return userId;
    }

    public ZoneParams setIndex(int index) {
        this.index = index;
        return this;
    }

    public ZoneParams setParentHashCode(int parentHashCode) {
        this.parentHashCode = parentHashCode;
        return this;
    }

    public ZoneParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @SerializedName( "parentHashCode" )
    protected int parentHashCode;

    /**
     * Protected helper for subclasses that turns null into an empty string; nothing in this class
     * applies it to userId.
     */
    protected String defaultValue(String raw){
        return raw == null ? "" : raw;
    }
}
