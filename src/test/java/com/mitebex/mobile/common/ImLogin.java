package com.mitebex.mobile.common;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.xmsport.service.IMMessageService;
import com.mitebex.mobile.xmsport.service.PsMsService;
import com.mitebex.mobile1.common.im.iminterface.IMUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

/** The IM part of the start: Robolectric records the services the splash starts but runs none, so this runs the IM service it started. */
final class ImLogin {

    private ImLogin() {
    }

    /** After AppDriver.startToMain: runs the IMMessageService the splash started and waits until the IM client is logged in. */
    static boolean runStartedImService() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (IMMessageService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(IMMessageService.class, started).create().startCommand(0, 1);
                return AppDriver.runUntil(() -> IMUtils.getInstance().getClient().isConnected(), 10_000);
            }
        }
        throw new AssertionError("the splash did not start IMMessageService");
    }

    /** After AppDriver.startToMain: runs both services the splash started (push-message and IM) and waits until the IM client is logged in. */
    static boolean runStartedPushAndImServices() {
        boolean push = false;
        boolean im = false;
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = started.getComponent().getClassName();
            if (PsMsService.class.getName().equals(name)) {
                Robolectric.buildService(PsMsService.class, started).create().startCommand(0, 1);
                push = true;
            } else if (IMMessageService.class.getName().equals(name)) {
                Robolectric.buildService(IMMessageService.class, started).create().startCommand(0, 1);
                im = true;
            }
        }
        if (!push || !im) {
            throw new AssertionError("the splash did not start PsMsService and IMMessageService");
        }
        return AppDriver.runUntil(() -> IMUtils.getInstance().getClient().isConnected(), 10_000);
    }

    /** Another user's chat message (the JSON the app's senders put in a chat room) arriving in room roomId. */
    static void otherUserSays(String roomId, String userId, String nickname, String text) {
        String json = "{\"content\":\"" + text + "\",\"type\":0,\"nickname\":\"" + nickname + "\",\"userId\":\"" + userId
                + "\",\"sendSide\":\"android\"}";
        RongIMClient.getInstance().receiveFromOtherUser(roomId, userId, TextMessage.obtain(json));
    }
}
