/*
 * Counts watch time for the logged-in user and posts task reports to the user-center report
 * endpoint. An outside caller switches counting on with setActive and drives tick, which adds ten
 * seconds per call to a per-session counter and to a cumulative counter. The cumulative counter is
 * stored per uid so that restoreWatchTime can reload it. When tick reaches a threshold, reportTask
 * posts a task type through postReport. Failures from the server are routed to the callback
 * through PointErrorHandler. onLogin separately reports task type 2.
 */
package com.mitebex.mobile1.manager;

import android.util.Log;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.ErrorInfo;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.SpUtil;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

public class PointManager {
    private Disposable disposable;
    /**
     * Cumulative across sessions and stored under the uid-keyed preference. It is reset to zero
     * only after task 7 succeeds.
     */
    private long watchSeconds = 0;
    /**
     * Counts only the current active period; setActive(false) clears it.
     */
    private long sessionSeconds = 0;
    private boolean active = false;
    private BaseHttpApi httpApi = new BaseHttpApi();

    public static PointManager getInstance() {return SingletonHolder.instance;}
    private static class SingletonHolder {
        private static final PointManager instance = new PointManager();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Turning counting off clears only the session counter. As a result, the five-minute milestone
     * restarts with each active period, while the 30 and 90 minute milestones keep accumulating.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            sessionSeconds = 0;
        }
    }

    private PointManager() {

    }

    public void onLogin() {
        reportLoginTask();
    }

    /**
     * The thresholds are matched with exact equality, so they are hit only because the counters
     * move in steps of ten from a multiple of ten. For example, 30 ticks make sessionSeconds 300
     * (task 5), and 180 ticks make watchSeconds 1800 (task 6). A restored value that is not a
     * multiple of ten would step past every threshold.
     */
    public void tick() {
        if (!isActive() || !LoginManager.isLoggedIn()) {
            return;
        }
        watchSeconds += 10;
        sessionSeconds += 10;
        // Saving on every tick lets restoreWatchTime resume from the last counted tick after a
        // restart.
        SpUtil.putLong("mem_keep_live_" + LoginManager.getUserInfo().getUid(), watchSeconds);

        reportWatchProgress();
    }
    private static void invokeFailure(ApiCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }
    /**
     * Calls onFailed with the error code and message. Anything the callback throws, including
     * checked exceptions, propagates unchanged to the caller of handleError, because
     * rethrowUnchecked never returns normally.
     */
    public static void dispatchFailure(ApiCallback callback, ErrorInfo errorInfo) {
        try {
            invokeFailure(callback, errorInfo);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
    // 不声明受检异常而原样抛出
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
    /**
     * Appended to BaseHttpApi.getBaseUrl() in postReport.
     */
    public static final String reportUrl = StringChartEncrypt.url_qiu + "-usercenter/userExpTask/report";
    /**
     * Disposes only the subscription most recently stored by reportTask. Reports started by
     * reportLoginTask or by outside callers of postTaskReport are not tracked here.
     */
    public void cancelTimer() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    public void restoreWatchTime() {
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        watchSeconds = SpUtil.getLong("mem_keep_live_" + LoginManager.getUserInfo().getUid(), 0L);
    }

    /**
     * The caller owns the returned Disposable; this class does not keep it.
     */
    public Disposable postTaskReport(int taskType, ApiCallback<String> callback) {
        return postReport(taskType, callback);
    }

    private void reportLoginTask() {
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        postReport(2, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }
            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }
    /**
     * The session check and the watch check are independent, so one tick can report both task 5
     * and task 6. The two watch thresholds use else-if because watchSeconds cannot equal 1800 and
     * 5400 at once.
     */
    private void reportWatchProgress() {
        if (sessionSeconds == 5 * 60L) {
            reportTask(5);
        }
        if (watchSeconds == 30 * 60L) {
            reportTask(6);
        } else if (watchSeconds == 90 * 60L) {
            reportTask(7);
        }
    }

    private void reportTask(int taskType) {
        // Each call overwrites the stored disposable, so cancelTimer reaches only the latest
        // report.
        disposable = postTaskReport(taskType, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Clearing both the field and the stored value after task 7 succeeds restarts the
                // 30 and 90 minute cycle from zero, and keeps it at zero after a restart.
                if (taskType == 7) {    // 重置累计观看时间
                    watchSeconds = 0;
                    SpUtil.putInt("mem_keep_live_" + LoginManager.getUserInfo().getUid(), 0);
                }
                Log.d("PointManager_log", "新用户5分钟观看打点成功");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                Log.d("PointManager_log", "新用户5分钟观看打点失败");
            }
        });
    }

    @NonNull
    private Disposable postReport(int taskType, ApiCallback<String> callback) {
        // Sends a JSON POST whose body carries the task type as "type". The string response goes
        // to onSuccess, and errors go through PointErrorHandler to callback.onFailed.
        return httpApi.getApi(RxHttp.postJson(BaseHttpApi.getBaseUrl() + reportUrl))
                .add("type", taskType)
                .asString()
                .subscribe(callback::onSuccess, new PointErrorHandler(callback));
    }


}
