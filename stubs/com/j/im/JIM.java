// Stand-in for com.j.im.JIM (private IM SDK, not served): the IM client, kept on this device. A
// message sent to a conversation gets an id and is delivered back, on the main thread, to every
// listener registered here, so a chat screen shows what it sent. Nothing leaves the machine and no
// other user's messages arrive.
package com.j.im;

import android.os.Handler;
import android.os.Looper;

import com.j.im.interfaces.IMessageManager;
import com.j.im.model.Conversation;
import com.j.im.model.Message;
import com.j.im.model.MessageContent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class JIM {

    private static final JIM sInstance = new JIM();

    private final IMessageManager mMessageManager = new LocalMessageManager();

    private JIM() {
    }

    public static JIM getInstance() {
        return sInstance;
    }

    public IMessageManager getMessageManager() {
        return mMessageManager;
    }

    private static final class LocalMessageManager implements IMessageManager {

        private final Map<String, IMessageListener> mListeners = new ConcurrentHashMap<>();
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void addListener(String key, IMessageListener listener) {
            mListeners.put(key, listener);
        }

        @Override
        public void removeListener(String key) {
            mListeners.remove(key);
        }

        @Override
        public Message sendMessage(MessageContent content, Conversation conversation) {
            Message message = new Message(UUID.randomUUID().toString(), content, conversation);
            mMainHandler.post(() -> {
                for (IMessageListener listener : mListeners.values()) {
                    listener.onMessageReceive(message);
                }
            });
            return message;
        }
    }
}
