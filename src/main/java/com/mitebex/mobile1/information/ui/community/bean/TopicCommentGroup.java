/*
 * Pairs a CommunityPost, read from the JSON key parent, with a TopicComment, read from son. The
 * fields are package-private, so classes in this package can set them without the setters.
 */
package com.mitebex.mobile1.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.information.data.CommunityPost;

public class TopicCommentGroup {
    @SerializedName("parent")
    CommunityPost parent;
    @SerializedName("son")
    TopicComment son;

    public CommunityPost getParent() {
        return parent;
    }

    public TopicComment getSon() {
        return son;
    }

    public void setParent(CommunityPost parent) {
        this.parent = parent;
    }

    public void setSon(TopicComment son) {
        this.son = son;
    }
}
