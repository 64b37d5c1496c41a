/*
 * Lists three picture quality levels, each pairing an index from 1 to 3 with a display label.
 */
package com.mitebex.mobile1.baselib.data.live.data;

import com.google.gson.annotations.SerializedName;

/**
 * @desc : 画质类型
 */
public enum VideoType {
    /**
     * 1:标清
     * 2:高清
     * 3:蓝光
     */
    SD(1, "标清"), HD(2, "高清"), BHD(3, "蓝光");

    @SerializedName("index")
    private int index;
    @SerializedName("name")
    private String name;

    VideoType(int index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * Linear scan over values(); an index outside 1 to 3, such as 0, gives "". This static
     * overload does not replace Enum.name(), so HD.name() still returns "HD" while name(2) returns
     * HD's label.
     */
    public static String name(int index) {
        String name = "";
        for (VideoType info : VideoType.values()) {
            if (info.getIndex() == index) {
                name = info.getName();
                break;
            }
        }
        return name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
