/*
 * Gson-mapped group carrying an id, a name and the chat rooms read from its chatRooms key.
 */
package com.mitebex.mobile1.material.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicChatConversationWrap {
    @SerializedName("chatRooms")
    public List<TopicChatConversation> chatRooms;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
