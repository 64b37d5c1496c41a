/*
 * A read-only id and name pair for one publish category. It is kept Serializable so it can be
 * stored along with other objects.
 */
package com.mitebex.mobile1.information.ui.home.bean;

import java.io.Serializable;

/**
 * 发布资讯时可选的分类：id 与名称；随草稿序列化保存。
 */
public class InfoPublishCategoryBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
