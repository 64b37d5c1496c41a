/*
 * Holds an immutable draft snapshot built in a single constructor call.
 * PublishBaseActivity.initData restores the title, tags and category from it. Writing the draft
 * needs every field's type to be Serializable too.
 */
package com.mitebex.mobile1.information.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发布视频的草稿：视频的内容 Uri、本地路径、正文、标题、所选标签与分类；整个对象序列化写入文件保存。
 */
public class PublishVideoDataBean implements Serializable {

    /**
     * The Uri is stored as a string because android.net.Uri is not Serializable; Uri.parse turns
     * it back into a Uri.
     */
    private final String uri;
    private final String path;
    private final String content;
    private final String title;
    /**
     * The list is declared as ArrayList, which is Serializable. Each IndexLableLetterBean must
     * also be Serializable, or writing the draft throws NotSerializableException.
     */
    private final ArrayList<IndexLableLetterBean> tags;
    private final InfoPublishCategoryBean category;

    public PublishVideoDataBean(String uri, String path, String content, String title,
                                ArrayList<IndexLableLetterBean> tags, InfoPublishCategoryBean category) {
        this.uri = uri;
        this.path = path;
        this.content = content;
        this.title = title;
        this.tags = tags;
        this.category = category;
    }

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<IndexLableLetterBean> getTags() {
        return tags;
    }

    public InfoPublishCategoryBean getCategory() {
        return category;
    }
}
