/*
 * A singleton that tracks activities. It keeps a stack of pushed activities held by strong
 * references, plus a weak reference to the one marked current. Callers must pair pushActivity with
 * popActivity, because the stack keeps an activity alive until it is removed. restartApp finishes
 * all activities through ActivityHelper, asks ActivityManager to restart the package, and then
 * exits the process unless bool is true.
 */
package com.mitebex.mobile1.common.baseapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.mitebex.mobile1.baselib.utils.ActivityHelper;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class AppManager {

    private WeakReference<Activity> currentActivity;
    private volatile static AppManager instance = null;
    private static Stack<Activity> activityStack;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            //线程安全的单例模式
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                    // The static stack is created along with the instance; pushActivity also
                    // creates it if it is missing.
                    activityStack = new Stack<>();
                }
            }
        }
        return instance;
    }

    public void restartApp(final Context context, Boolean bool) {
        try {
            ActivityHelper.finishAllActivities();
            ((ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE))
                    .restartPackage(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the process exits even if finishing or restarting threw,
            // unless bool is true.
            if (!bool) {
                System.exit(0);
            }
        }
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public Activity getTopActivity() {
        try {
            // lastElement throws on an empty stack, and the catch turns that into a null result.
            return activityStack.lastElement();
        } catch (Exception e) {
        }
        return null;
    }

    public Activity getCurrentActivity() {
        Activity activity = null;
        if (currentActivity != null) {
            activity = currentActivity.get();
        }
        return activity;
    }

    public void popActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public void setCurrentActivity(Activity activity) {
        // With only a weak reference, the activity can still be garbage collected;
        // getCurrentActivity then returns null.
        currentActivity = new WeakReference<>(activity);
    }
}
