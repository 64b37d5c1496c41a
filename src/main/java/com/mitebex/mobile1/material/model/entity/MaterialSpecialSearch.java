/*
 * One search keyword, mapped from the "nickname" key, which the constructor can also build from a
 * plain string.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 有料搜索的一条关键词（专家昵称），用于热门搜索与搜索历史。
 */
public class MaterialSpecialSearch {
    @SerializedName("nickname")
    private String nickname;

    public MaterialSpecialSearch(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
