/*
 * Holds the URL the server returns for a file sent through upFile.
 */
package com.mitebex.mobile1.user.data;

/**
 * 上传文件的结果：文件的访问地址
 */
public class FileDataBean {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
