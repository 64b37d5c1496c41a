/*
 * Gson-mapped skin entry. selected is transient, so the list selection is neither parsed from nor
 * written into saved JSON.
 */
package com.mitebex.mobile1.skin;

import com.google.gson.annotations.SerializedName;

/**
 * 皮肤信息：服务端皮肤列表的一项，也用来保存当前皮肤。
 * 夜间皮肤与白天皮肤同名，只在 showName 里多"黑夜"字样。
 */
public class SkinInfo {
    /** 皮肤名：皮肤包的名字（内置皮肤为空） */
    @SerializedName("name")
    public String name;

    /** 展示名 */
    @SerializedName("showName")
    public String showName;

    /** 皮肤包下载地址；内置皮肤为空 */
    @SerializedName("path")
    public String path;

    /** 用户是否开启该皮肤（设置页的皮肤开关） */
    @SerializedName("enabled")
    public boolean enabled;

    /** 皮肤列表里是否选中，只在界面上用 */
    public transient boolean selected;

    public SkinInfo() {
    }

    /**
     * Package-private constructor used for the built-in default skins; it leaves path empty and
     * enabled false.
     */
    SkinInfo(String name, String showName) {
        this.name = name;
        this.showName = showName;
    }
}
