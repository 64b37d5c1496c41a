package com.mitebex.mobile1.information.ui.home.bean;

import java.io.Serializable;

/**
 * 发布视频的草稿：视频的内容 Uri、本地路径与正文；整个对象序列化写入文件保存。
 */
public class PublishVideoDataBean implements Serializable {

    private String uri;
    private String path;
    private String content;

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }
}
