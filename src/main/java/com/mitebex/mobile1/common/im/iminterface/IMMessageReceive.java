/*
 * Routes chat message setup and listener registration to the RyMessageReceive or
 * JuggleMessageReceive singleton, picked by the IM type that IMUtils holds. Each method reads that
 * type again when called, so IMUtils.initClient has to run first. Before that, or for any other
 * type such as NIM, every method does nothing. init2 passes the room id on as a decimal string, so
 * roomId 1001 reaches the receiver as "1001".
 */
package com.mitebex.mobile1.common.im.iminterface;

import android.content.Context;

import com.mitebex.mobile1.common.im.ThirdImClient;
import com.mitebex.mobile1.common.im.juggle.JuggleMessageReceive;
import com.mitebex.mobile1.common.im.ry.RyMessageReceive;

//聊天消息接收
public class IMMessageReceive {
    private static IMMessageReceive instance;

    private IMMessageReceive() {

    }

    /**
     * The singleton is created lazily on first use, with a second null check inside the lock.
     */
    public static IMMessageReceive getInstance() {
        if (instance == null) {
            synchronized (IMMessageReceive.class) {
                if (instance == null) {
                    instance = new IMMessageReceive();
                }
            }
        }
        return instance;
    }

    public void init2(long roomId, Context context) {
        if (IMUtils.getInstance().getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().init(roomId + "", context);
        } else if (IMUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().init(roomId + "", context);
        }
    }


    /**
     * 接收消息
     *
     * @param listener
     */
    public void registerChatMessageListener(IReceiveChatMessageCallBack listener) {
        //聊天消息接收
        if (IMUtils.getInstance().getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().registerReceiveMessageListener(listener);
        } else if (IMUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().startChatReceive(listener);
        }
    }

    /**
     * 移除接收消息
     */

    public void removeMessageListener() {
        // Uses the IM type current at call time, so if the type changed after registration the
        // other backend's listener is removed and the first one stays.
        if (IMUtils.getInstance().getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().removeOnReceiveMessageListener();
        } else if (IMUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().removeChatListener();
        }
    }
}
