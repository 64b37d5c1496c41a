/*
 * Tracks live activities in a list kept in recency order by application lifecycle callbacks, and
 * uses it to find the top page and to finish pages. Created activities are appended, resumed ones
 * are moved to the end and destroyed ones are removed, all under the list's own lock. The
 * finishing methods copy their targets under the lock and call finish outside it, so the loop
 * never runs over the list that the destroy callback later edits. Only activities created after
 * register is called are tracked.
 */
package com.mitebex.mobile1.baselib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的页面（从应用启动起经 ActivityLifecycleCallbacks 登记），提供当前页、回到某页、关闭全部。
 */
public class ActivityHelper {

    /** 打开顺序，最后一个为最上层 */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    /** 比赛相关的弹窗式页面（类名含 MatchRelate） */
    private static final String RELATED_PAGE_MARK = "MatchRelate";

    /** 应用启动时（FdtyApp.onCreate）调用一次 */
    public static void register(Application application) {
        // Must be registered once; a second registration would add each activity twice.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (ACTIVITIES) {
                    // Moves an already tracked activity to the end, so the list order follows the
                    // most recent resume rather than creation; untracked activities are not added
                    // here.
                    if (ACTIVITIES.remove(activity)) {
                        ACTIVITIES.add(activity);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITIES) {
                    // Removal on destroy keeps finished activities from being returned or held by
                    // the static list.
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    /** 最上层的页面，没有时为 null */
    public static Activity getCurrentActivity() {
        synchronized (ACTIVITIES) {
            return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
        }
    }

    /** 关闭 cls 之上的页面，回到 cls */
    public static void backToActivity(Class<? extends Activity> cls) {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (ACTIVITIES) {
            // Walks from the top down and stops at the first exact class match, so subclasses do
            // not count. If no tracked activity has that class, every tracked activity is
            // collected and finished.
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity activity = ACTIVITIES.get(i);
                if (activity.getClass() == cls) {
                    break;
                }
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }

    /** 关闭比赛相关的弹窗式页面 */
    public static void finishRelatedPages() {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (ACTIVITIES) {
            for (Activity activity : ACTIVITIES) {
                // Matches a substring of the simple class name, so any activity whose name
                // contains the mark is closed, wherever it sits in the stack.
                if (activity.getClass().getSimpleName().contains(RELATED_PAGE_MARK)) {
                    toFinish.add(activity);
                }
            }
        }
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }

    public static void finishAllActivities() {
        List<Activity> toFinish;
        synchronized (ACTIVITIES) {
            // Takes a snapshot under the lock, since each finish later leads to a destroy callback
            // that edits the list.
            toFinish = new ArrayList<>(ACTIVITIES);
        }
        for (Activity activity : toFinish) {
            activity.finish();
        }
    }
}
