/*
 * A BroadcastReceiver whose onReceive returns at once for every intent, so a broadcast it is given
 * has no effect.
 */
package com.mitebex.mobile1.manager.broadcast;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络状态变化BroadcastReceiver
 */
@SuppressLint("MissingPermission")
public class NetworkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
