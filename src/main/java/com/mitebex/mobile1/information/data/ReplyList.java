/*
 * Holds one page of replies parsed from JSON: the art id it belongs to, a count, and the reply
 * list. Each field is mapped from the JSON key of the same name.
 */
package com.mitebex.mobile1.information.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyList {

    @SerializedName("artId" )
    private long artId;
    @SerializedName("count"  )
    private int  count;
    @SerializedName("replies")
    private List<Reply> replies;

    public long getArtId() {
        return artId;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the list as stored; it stays null if the JSON had no replies key.
     */
    public List<Reply> getReplies() {
        return replies;
    }

    public void setArtId(long artId) {
        this.artId = artId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }
}
