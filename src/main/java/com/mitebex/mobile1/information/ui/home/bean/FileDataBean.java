/*
 * Holds the image URL returned after a file upload.
 */
package com.mitebex.mobile1.information.ui.home.bean;

/**
 * 上传文件（图片）的应答：文件地址。
 */
public class FileDataBean {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
