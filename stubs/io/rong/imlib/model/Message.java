// Stand-in for io.rong.imlib.model.Message (closed IM SDK, not served): one IM message of a chat
// room: its body, the room (target) it is for, its sender, and the id, unique id and send time the
// client gives it when it is sent.
package io.rong.imlib.model;

public class Message {

    private final String targetId;
    private final MessageContent content;
    private int messageId;
    private String uId;
    private String senderUserId;
    private long sentTime;

    private Message(String targetId, MessageContent content) {
        this.targetId = targetId;
        this.content = content;
    }

    /**
     * A new message for the chat room targetId.
     */
    public static Message obtain(String targetId, MessageContent content) {
        return new Message(targetId, content);
    }

    /**
     * Filled in by RongIMClient when the message is sent.
     */
    public void onSent(int messageId, String uId, String senderUserId, long sentTime) {
        this.messageId = messageId;
        this.uId = uId;
        this.senderUserId = senderUserId;
        this.sentTime = sentTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getUId() {
        return uId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }
}
