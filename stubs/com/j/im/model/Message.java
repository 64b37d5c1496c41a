// Stand-in for com.j.im.model.Message (private IM SDK, not served): one IM message: its id, body
// and conversation.
package com.j.im.model;

public class Message {

    private final String messageId;
    private final MessageContent content;
    private final Conversation conversation;

    public Message(String messageId, MessageContent content, Conversation conversation) {
        this.messageId = messageId;
        this.content = content;
        this.conversation = conversation;
    }

    public String getMessageId() {
        return messageId;
    }

    public MessageContent getContent() {
        return content;
    }

    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public String toString() {
        return "Message{" + messageId + " in " + conversation.getConversationId() + ": " + content + "}";
    }
}
