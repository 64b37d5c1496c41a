// Stand-in for com.j.im.model.Conversation (private IM SDK, not served): the conversation (chat or
// push room) a message belongs to.
package com.j.im.model;

public class Conversation {

    private final String conversationId;

    public Conversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
