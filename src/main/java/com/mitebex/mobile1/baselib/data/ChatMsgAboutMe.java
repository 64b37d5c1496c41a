/*
 * Pairs a chat message with its position in a message list and a flag for whether the message
 * concerns the current user. The SerializedName keys fix the JSON names independently of the Java
 * field names.
 */
package com.mitebex.mobile1.baselib.data;

import com.google.gson.annotations.SerializedName;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;

public class ChatMsgAboutMe {
    @SerializedName("chatMsg")
    private ChatMsgBody chatMsg;
    /**
     * The constructor and setter store whatever index they are given, with no range check against
     * any list.
     */
    @SerializedName("currentMsgInListIndex")
    private int currentMsgInListIndex;
    @SerializedName("isAboutMeMessage")
    private boolean isAboutMeMessage;

    public ChatMsgAboutMe(ChatMsgBody chatMsg, int currentMsgInListIndex, boolean isAboutMeMessage) {
        this.chatMsg = chatMsg;
        this.currentMsgInListIndex = currentMsgInListIndex;
        this.isAboutMeMessage = isAboutMeMessage;
    }

    public ChatMsgBody getChatMsg() {
        return chatMsg;
    }

    public int getCurrentMsgInListIndex() {
        return currentMsgInListIndex;
    }

    public boolean isAboutMeMessage() {
        return isAboutMeMessage;
    }

    /**
     * The setter drops the "is" prefix but writes the isAboutMeMessage field.
     */
    public void setAboutMeMessage(boolean aboutMeMessage) {
        isAboutMeMessage = aboutMeMessage;
    }

    public void setChatMsg(ChatMsgBody chatMsg) {
        this.chatMsg = chatMsg;
    }

    public void setCurrentMsgInListIndex(int currentMsgInListIndex) {
        this.currentMsgInListIndex = currentMsgInListIndex;
    }

    /**
     * The printed form omits the about-me flag, so two objects that differ only in that flag print
     * the same.
     */
    @Override
    public String toString() {
        return "ChatMsgAboutMe{" +
                "chatMsg=" + chatMsg +
                ", currentMsgInListIndex=" + currentMsgInListIndex +
                '}';
    }
}
