/*
 * Holds the address of one news image, read back through getImgUrl.
 */
package com.mitebex.mobile1.information.data;

/**
 * 资讯的一张图片（封面缩略图或详情大图）。
 */
public class InfoNewsImags {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
