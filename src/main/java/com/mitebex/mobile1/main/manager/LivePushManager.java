/*
 * Keeps the app joined to a push chat room whose id comes from PushUtils, through a lazily created
 * singleton. start posts heartbeatTask on the main looper, and the task joins the room unless
 * already joined. A failed join clears the pushed flag and reposts the task after 20 seconds,
 * repeating until stop is called. stop cancels any pending retry, asks to leave the room and
 * clears the flag. While PushUtils reports push as disabled, joins and leaves are skipped and no
 * retry is scheduled.
 */
package com.mitebex.mobile1.main.manager;

import android.os.Handler;
import android.os.Looper;

import com.mitebex.mobile1.common.im.iminterface.ICallback;
import com.mitebex.mobile1.common.im.iminterface.PushUtils;
import com.scorenet.sncomponent.loglib.Logan;

public class LivePushManager {
    private static LivePushManager instance;
    private boolean pushed;
    private boolean stopped;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Does nothing once a join has succeeded, so a queued retry that fires afterwards makes no
     * second join.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (isPushed())
                return;
            registerPush();
        }
    };

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance.
     */
    public static LivePushManager getInstance() {
        if (instance == null) {
            synchronized (LivePushManager.class) {
                if (instance == null) {
                    instance = new LivePushManager();
                }
            }
        }
        return instance;
    }

    private String getPushId() {
        // The room id is turned into text with String.valueOf before being passed to join or
        // leave.
        return String.valueOf(PushUtils.getInstance().getLiveGlobalRoomId2());
    }

    private void registerPush() {
        if (!PushUtils.getInstance().isEnabled()) {
            return;
        }
        String pushId = getPushId();
        PushUtils.getInstance().joinChatRoom(pushId, new ICallback() {
            @Override
            public void onFail(int code) {
                pushed = false;
                Logan.log("onFail", "code=" + code);
                // retry joining after 20 seconds
                if (!stopped) {
                    // Retries keep coming every 20000 ms for as long as joins fail and stop has
                    // not been called.
                    handler.postDelayed(heartbeatTask, 20000);
                }
            }

            @Override
            public void onSuccess() {
                pushed = true;
                Logan.log("0xLivePuhs", "onSuccess");
            }
        });
    }

    private void unregisterPush() {
        if (!PushUtils.getInstance().isEnabled()) {
            return;
        }
        PushUtils.getInstance().leaveChatRoom(getPushId(), new ICallback() {
            @Override
            public void onFail(int code) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(heartbeatTask);
        unregisterPush();
        // Cleared as soon as the leave is requested, without waiting for its result.
        pushed = false;
    }

    public void start() {
        // Clearing stopped first re-enables retries even when the call then returns early because
        // a join already succeeded.
        stopped = false;
        if (isPushed())
            return;
        // Removing before posting leaves at most one heartbeat queued on the handler.
        handler.removeCallbacks(heartbeatTask);
        handler.post(heartbeatTask);
    }

    public boolean isPushed() {
        return pushed;
    }

    public void setPushEnabled(boolean enabled) {
        // Disabling only clears the flag; it neither leaves the room nor cancels a queued retry.
        if (!enabled) {
            pushed = false;
        } else {
            start();
        }
    }

}
