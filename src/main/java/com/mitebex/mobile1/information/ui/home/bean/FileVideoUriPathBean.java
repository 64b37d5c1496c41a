/*
 * An immutable pair of a picked video's content Uri string and its file path, both fixed at
 * construction.
 */
package com.mitebex.mobile1.information.ui.home.bean;

/**
 * 选中的视频：内容 Uri 与本地路径。
 */
public class FileVideoUriPathBean {

    private final String uri;
    private final String path;

    public FileVideoUriPathBean(String uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
