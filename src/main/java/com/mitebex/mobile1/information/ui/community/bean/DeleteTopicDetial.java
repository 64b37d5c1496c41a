/*
 * Holds a topic id and an int type, which Gson maps to the keys topicId and type; the constructor
 * sets both in one call.
 */
package com.mitebex.mobile1.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;

public class DeleteTopicDetial {
    @SerializedName("topicId")
    private String topicId;
    @SerializedName("type")
    private int type;

    public DeleteTopicDetial(int type , String topicId ) {
        this.type = type;
        this.topicId = topicId;
    }

    public String getTopicId() {
        // Reads the field once and returns an empty string in place of null, so callers need no
        // null check.
        String topicId = this.topicId;
        return topicId == null ? "" : topicId;
    }

    public int getType() {
        return this.type;
    }

    public void setTopicId(String topicId ) {
        this.topicId = topicId;
    }

    public void setType(int type ) {
        this.type = type;
    }
}
