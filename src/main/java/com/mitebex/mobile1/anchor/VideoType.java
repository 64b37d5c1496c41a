/*
 * Lists the three video quality choices, each with an index and a display label, and maps an index
 * back to its label.
 */
package com.mitebex.mobile1.anchor;

import com.google.gson.annotations.SerializedName;

public enum VideoType {
    SD(1, "标清"),
    HD(2, "高清"),
    BHD(3, "蓝光");

    @SerializedName("index")
    private int    index;
    @SerializedName("name")
    private String name;

    VideoType(int index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * 根据视频质量选项(1:标清，2:高清，3:蓝光)获得其名称
     *
     * @param videoIndex 视频质量选择索引
     * @return 视频质量选择名称
     */
    public static String name(int videoIndex) {
        // Linear scan over values(); for example, name(2) returns HD's label. An index outside 1
        // to 3, such as 0, falls through to "".
        for (VideoType videoType : VideoType.values()) {
            if (videoType.getIndex() == videoIndex) {
                return videoType.getName();
            }
        }
        return "";
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the display label; the inherited no-argument name() still returns the constant name,
     * such as "HD".
     */
    public String getName() {
        return name;
    }
}
