// Stand-in for com.dueeeke.videoplayer.util.PlayerLog (private player fork, not served): the
// player's debug log, written while the global player config has logging on.
package com.dueeeke.videoplayer.util;

import android.util.Log;

import com.dueeeke.videoplayer.player.DKVideoViewManager;

public class PlayerLog {

    private static final String TAG = "DKPlayer";

    public static void d(String msg) {
        if (DKVideoViewManager.getConfig().logEnabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
