/*
 * Has the same JSON shape as TopicCommentGroup: a parent CommunityPost under the key parent and a
 * TopicComment under son. Here the fields are private and can be reached only through the getters
 * and setters.
 */
package com.mitebex.mobile1.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.information.data.CommunityPost;

public class TopicCommentList {
    @SerializedName("parent")
    private CommunityPost parent;
    @SerializedName("son")
    private TopicComment son;

    public CommunityPost getParent() {
        return this.parent;
    }

    public TopicComment getSon() {
        return this.son;
    }

    public void setParent(CommunityPost communityPost) {
        this.parent = communityPost;
    }

    public void setSon(TopicComment topicComment) {
        this.son = topicComment;
    }
}
