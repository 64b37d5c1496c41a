/*
 * A static holder for process-wide app state. It keeps the application instance set during
 * BaseApplication startup, the currently selected match, and a foreground flag updated by the
 * front/back listener. isAppBackground asks ActivityManager for the top task and compares its top
 * activity's package with this app's package. Only the match getter and setter are synchronized.
 */
package com.mitebex.mobile1.common.baseapp;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;

import java.util.List;

public class AppContext {

    private static BaseApplication appInstance;
    /**
     * 当前比赛对象
     */
    private static MatchScheduleListItemBean currentMatch;
    private static boolean front;

    public static Context getAppContext() {
        // Returns null until setAppInstance runs in BaseApplication.onCreate.
        return appInstance;
    }

    public static BaseApplication getBaseApplication() {
        return appInstance;
    }

    public static boolean isFront() {
        return front;
    }

    public static void setFront(boolean front) {
        AppContext.front = front;
    }

    /**
     * 获取当前选中的比赛对象
     */
    public synchronized static MatchScheduleListItemBean getCurrentMatch() {
        return currentMatch;
    }

    /**
     * 设置当前选中的比赛对象
     */
    public synchronized static void setCurrentMatch(MatchScheduleListItemBean match) {
        currentMatch = match;
    }

    public static void setAppInstance(BaseApplication application) {
        appInstance = application;
    }

    public static boolean isAppBackground() {
        ActivityManager activityManager = (ActivityManager) AppContext.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos =
                activityManager.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            ComponentName top = runningTaskInfos.get(0).topActivity;
            // Returns true only when the top activity has a non-empty package that differs from
            // this app's. A null top activity, an empty package, this app's package, or an empty
            // task list all count as not in the background.
            return !(top == null || TextUtils.isEmpty(top.getPackageName())
                    || top.getPackageName()
                    .equals(AppContext.getAppContext().getPackageName()));
        }
        return false;
    }
}
