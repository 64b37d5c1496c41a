// Stand-in for com.umeng.analytics.MobclickAgent (analytics SDK; served, but its classes fail the
// JVM's bytecode verifier under Robolectric, see UMConfigure): the app's event tracking. The
// stand-in sends nothing: it records each event, with its attributes and the signed-in user,
// locally in the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static volatile String sUserId;
    private static volatile PageMode sPageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId + " user=" + sUserId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        Log.i(TAG, "event " + eventId + " " + attributes + " user=" + sUserId);
    }

    public static void onProfileSignIn(String userId) {
        sUserId = userId;
        Log.i(TAG, "sign in " + userId);
    }

    public static void onProfileSignOff() {
        Log.i(TAG, "sign off " + sUserId);
        sUserId = null;
    }

    /** How pages are counted: AUTO, from the activities' lifecycle. */
    public enum PageMode {
        AUTO
    }
}
