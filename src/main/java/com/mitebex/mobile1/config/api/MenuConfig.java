/*
 * Gson model of the menu-list reply. Only isViewPicture and list have getters; getIsViewPicture
 * returns "" and getList a new empty list when the field is absent, so a reply without them yields
 * no entries.
 */
package com.mitebex.mobile1.config.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MenuConfig {
    @SerializedName("appPath")
    private String appPath;
    @SerializedName("content")
    private String content;
    @SerializedName("introduction")
    private String introduction;
    @SerializedName("isViewPicture")
    private String isViewPicture;
    @SerializedName("version")
    private String version;
    @SerializedName("list")
    private List<Menu> list;

    public String getIsViewPicture() {
        return isViewPicture == null ? "" : isViewPicture;
    }

    public List<Menu> getList() {
        return nullToEmptyList(list);
    }

    private List<Menu> nullToEmptyList(List<Menu> value) {
        return value == null ? new ArrayList<>() : value;
    }
}
