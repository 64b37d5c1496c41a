// Stand-in for com.j.im.interfaces.IMessageManager (private IM SDK, not served): sends messages and
// keeps the listeners that hear of received ones, each under a key.
package com.j.im.interfaces;

import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.j.im.model.MessageContent;

import java.util.List;

public interface IMessageManager {

    /**
     * Adds the listener under the key, in place of one already there.
     */
    void addListener(String key, IMessageListener listener);

    void removeListener(String key);

    /**
     * Sends content to the conversation and returns the message as sent.
     */
    Message sendMessage(MessageContent content, Conversation conversation);

    interface IMessageListener {
        void onMessageReceive(Message message);

        void onMessageClear(Conversation conversation, long timestamp, String senderUserId);

        void onMessageDelete(Conversation conversation, List<Long> clientMsgNos);

        void onMessageRecall(Message message);
    }
}
