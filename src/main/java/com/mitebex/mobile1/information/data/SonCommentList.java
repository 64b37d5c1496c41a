/*
 * Groups a second-level comment thread for JSON mapping: the parent comment that heads it and its
 * child comments. Both fields start null and stay null if the JSON omits them.
 */
package com.mitebex.mobile1.information.data;

import com.google.gson.annotations.SerializedName;

/**
 * 二级评论的列表实体
 */
public class SonCommentList {
    // 二级评论的父节点，第一条
    @SerializedName("parent")
    private CommitBean parent = null;

    // 二级评论
    @SerializedName("sonComments")
    private CommitBeanList sonComments = null;

    public CommitBean getParent() {
        return parent;
    }

    public void setParent(CommitBean parent) {
        this.parent = parent;
    }

    public CommitBeanList getSonComments() {
        return sonComments;
    }

    public void setSonComments(CommitBeanList sonComments) {
        this.sonComments = sonComments;
    }
}
