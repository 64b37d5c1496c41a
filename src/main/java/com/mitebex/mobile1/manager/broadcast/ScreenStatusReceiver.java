/*
 * Turns the system screen broadcasts into calls on the shared ScreenManager instance. Screen on,
 * screen off and user unlock each log their action name through Logan and then notify the manager.
 */
package com.mitebex.mobile1.manager.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitebex.mobile1.manager.ScreenManager;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * 屏幕状态变化BroadcastReceiver
 * 监听亮屏、灭屏、解锁等系统事件
 */
public class ScreenStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each branch compares constant.equals(action), so a null action matches none of them, and
        // any other action is ignored without logging.
        String action = intent.getAction();
        // 亮屏
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Logan.log("ACTION_SCREEN_ON");
            ScreenManager.getInstance().notifyScreenOn();
            // 灭屏
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            Logan.log("ACTION_SCREEN_OFF");
            ScreenManager.getInstance().notifyScreenOff();
            // 解锁
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            Logan.log("ACTION_USER_PRESENT");
            ScreenManager.getInstance().notifyUserPresent();
        }
    }
}
