/*
 * A process-wide singleton that times how long each behavior type is shown and uploads one record
 * per span. startReport records a start time only between start and stop, and ignores a type that
 * is already being timed. stopReport removes that entry and sends a BaseBehavior with its start
 * and end times through MatchHttpApi. stop uploads every span still open before turning recording
 * off.
 */
package com.mitebex.mobile1.manager;

import android.util.Log;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.baselib.entity.BaseBehavior;
import com.mitebex.mobile1.common.callback.ApiCallback;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 用户行为上报：记下某个页面（BehaviorType）从显示到离开的时间段，离开时上报。
 * 主页存在期间（start 到 stop）才记录；stop 时把还没结束的记录一并上报。
 */
public class BehaviorReportManger {
    private static final String TAG = "BehaviorReport";

    /**
     * volatile, for the double-checked locking in getInstance.
     */
    private static volatile BehaviorReportManger instance;

    /**
     * Holds at most one open span per type; a type leaves the map when its span is reported.
     */
    private final Map<BaseBehavior.BehaviorType, Long> startTimes = new EnumMap<>(BaseBehavior.BehaviorType.class);
    private boolean started;

    private BehaviorReportManger() {
    }

    public static BehaviorReportManger getInstance() {
        if (instance == null) {
            synchronized (BehaviorReportManger.class) {
                if (instance == null) {
                    instance = new BehaviorReportManger();
                }
            }
        }
        return instance;
    }

    /** 主页创建：开始记录 */
    public synchronized void start() {
        started = true;
    }

    /** 主页销毁：上报还没结束的记录，停止记录 */
    public synchronized void stop() {
        // The keys are copied first because stopReport removes entries from the map during the
        // loop.
        List<BaseBehavior.BehaviorType> running = new ArrayList<>(startTimes.keySet());
        for (BaseBehavior.BehaviorType type : running) {
            stopReport(type);
        }
        started = false;
    }

    /** 页面显示：记下开始时间（已在记录的不重记） */
    public synchronized void startReport(BaseBehavior.BehaviorType type) {
        if (!started || startTimes.containsKey(type)) {
            return;
        }
        startTimes.put(type, System.currentTimeMillis());
    }

    /** 页面离开：上报这一段 */
    public synchronized void stopReport(BaseBehavior.BehaviorType type) {
        // remove both reads and ends the span, so a second stopReport for the same type uploads
        // nothing.
        Long begin = startTimes.remove(type);
        if (begin == null) {
            return;
        }
        BaseBehavior behavior = new BaseBehavior(type, begin, System.currentTimeMillis());
        // The upload is fire-and-forget: a failure is only logged and the record is not kept for
        // another try.
        new MatchHttpApi().uploadUserBehavior(behavior, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.w(TAG, "upload " + type + " failed: " + code + " " + msg);
            }
        });
    }
}
