/*
 * Process-wide scheduler that fetches the logged-in user's mission data and, when the response
 * says a check-in should be shown, opens MissionActivity over the attached activity. attach must
 * be called first, because without an owner both fetchMissionData and the scheduled task do
 * nothing. Every response reschedules the next fetch on a single Handler: success waits for
 * getDelayUntilNextDay and failure waits 30 seconds. cancelRefresh runs before each post, so only
 * one run is queued.
 */
package com.mitebex.mobile1.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.baselib.utils.DateUtil;
import com.mitebex.mobile1.common.activity.MissionActivity;
import com.mitebex.mobile1.common.api.ResourceConfigApi;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.MissionBaseBean;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.score.data.FollowedHttpApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MissionManager {

    /**
     * Created lazily by getInstance and kept for the process lifetime, so owner, handler and
     * pending task are shared by all callers.
     */
    private static MissionManager instance;

    /**
     * Weak so the singleton does not keep a finished activity alive. It stays null until attach
     * receives an activity that is a LifecycleOwner.
     */
    private WeakReference<LifecycleOwner> owner;
    private FollowedHttpApi api = new FollowedHttpApi();

    // 缓存下次定时器的延迟时间
    private long nextDelay = 0;

    private Runnable refreshTask;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the manager, and
     * refresh runs are posted there.
     */
    private Handler handler = new Handler();


    public MissionManager() {

        refreshTask = new Runnable() {
            @Override
            public void run() {
                // Checks only that attach ran. fetchMissionData itself returns early if the
                // activity was collected or the user is logged out.
                if (owner != null) {
                    MissionManager.this.fetchMissionData();
                }
            }
        };
    }

    public static MissionManager getInstance() {
        if (instance == null) {
            instance = new MissionManager();
        }
        return instance;
    }

    private long getDelayUntilNextDay() {
        long offset = ResourceConfigApi.getServerTimeOffset();
        // The delay is the time parsed from (offset + one day) formatted with DATE_DAY_FORMAT, minus
        // offset, plus 10 s; if parsing gives 86,400,000 ms after offset, the delay is 86,410,000
        // ms.
        String tomorrowDateFormat = DateUtil.formatDate(offset + 24 * 60 * 60 * 1000L, BaseCommonConstant.DATE_DAY_FORMAT);
        long tomorrowMillis = DateUtil.parseToMillis(tomorrowDateFormat, BaseCommonConstant.DATE_DAY_FORMAT);
        return tomorrowMillis - offset + 10 * 1000L;
    }

    public void fetchMissionData() {
        if (!LoginManager.isLoggedIn()
                || owner == null || owner.get() == null
                ) {
            return;
        }
        api.getMissionData(new LifecycleCallback<MissionBaseBean>(owner.get()) {
            @Override
            public void onSuccess(MissionBaseBean data) {

                // A check-in is shown only when the task list is non-empty and the check-in object
                // has a non-empty checkIn with isShow equal to "1". Any missing piece leaves this
                // false.
                boolean isShowCheckIn = false;
                if (data != null
                        && data.getTaskList() != null
                        && !data.getTaskList().isEmpty()
                        && data.getUserCheckInVO() != null
                        && !TextUtils.isEmpty(data.getUserCheckInVO().getCheckIn())
                        && data.getUserCheckInVO().getIsShow().equals(1 + "")) {
                    isShowCheckIn = true;
                }
                // Removing the pending run before posting keeps at most one refresh queued, even
                // if fetchMissionData was called again meanwhile.
                cancelRefresh();
                nextDelay = getDelayUntilNextDay();
                handler.postDelayed(refreshTask, nextDelay);

                if (isShowCheckIn) {
                    // The owner is re-read because it may have been collected while the request
                    // was in flight. In that case the screen is skipped but the next fetch is
                    // still scheduled.
                    if (MissionManager.this.owner != null && MissionManager.this.owner.get() != null) {
                        LifecycleOwner ownerThis = MissionManager.this.owner.get();
                        if (ownerThis instanceof Activity) {
                            MissionActivity.launch(
                                    (Context) ownerThis,
                                    (ArrayList) data.getTaskList(),
                                    data.getUserCheckInVO().getCheckIn()
                            );
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String error) {
                // 出错30秒后重新查
                cancelRefresh();
                nextDelay = 30 * 1000L;
                handler.postDelayed(refreshTask, nextDelay);
            }
        });
    }

    /**
     * 取消下次定时器
     */
    public void cancelRefresh() {
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    /**
     * 需要接管需求的owner
     */
    public void attach(Activity owner) {
        // A non-LifecycleOwner activity is ignored and leaves any earlier owner in place.
        if (owner instanceof LifecycleOwner) {
            this.owner = new WeakReference<>((LifecycleOwner) owner);
        }
    }
}
