/*
 * Counts seconds of live viewing and prompts a logged-out viewer to log in as the total grows.
 * startPolling registers a 1 s PollingCall. Each poll adds to watchedSeconds and, when the user is
 * logged out, checks two limits. Past forceLoginTime, with the "sp_force_login_switch" preference
 * on (default true), it shows the dialog in forced mode. Past hintTime it shows a hint once,
 * recorded under showOnceKey. The total is loaded from preferences in the constructor and written
 * back by stopPollingAndSave, so counting resumes across instances.
 */
package com.mitebex.mobile1.common.manager;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.common.data.bean.LiveVideo;
import com.mitebex.mobile1.common.dialog.MatchLiveLoginDialog;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.utils.PollingCall;
import com.mitebex.mobile1.utils.PollingTimeHelper;
import com.scorenet.sncomponent.loglib.Logan;

public class LiveLoginLimitManager {
    /**
     * Set by the dialog's close button and by the forced-login branch; once true,
     * showDialogIfNeeded does nothing.
     */
    private boolean closed = false;

    private MatchLiveLoginDialog dialog;
    private FragmentManager dialogFragmentManager;
    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private LiveVideo.OnDefinitionChangeListener definitionChangeListener;

    /**
     * Both limits are in seconds and compared with >, so the hint comes on the poll that brings
     * the total to 121 and forced login on the poll that brings it to 301.
     */
    private final int hintTime = 120;
    private final int forceLoginTime = 5 * 60;
    /**
     * Grows on every poll, including while logged in, because it is incremented before the login
     * check.
     */
    private int watchedSeconds = 0;
    private String watchTimeKey = "HAS_LOOK_TIME";
    private String showOnceKey = "HasShowOneTime";

    public void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveLoginLimitManager(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        //缓存已经看了多久
        watchedSeconds = AndroidSpUtils.getInt(watchTimeKey, 0);
    }

    private int getWatchedSeconds() {
        return watchedSeconds;
    }

    /**
     * Builds the dialog and wires its callbacks without showing it; showLoginDialog calls this the
     * first time it needs a dialog and then shows it itself.
     */
    private void showDialog(Context context, FragmentManager fragmentManager) {
        dialog = new MatchLiveLoginDialog();
        dialogFragmentManager = fragmentManager;
        dialog.setOnLoginClickListener(() -> {
            openLogin(context);
        });
        dialog.setOnDismissListener(this::onDialogDismiss);
        dialog.setOnCloseClickListener(this::onCloseClick);
    }

    private static void openLogin(Context context) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
    }

    /**
     * Any dismissal of the dialog switches playback to "标清".
     */
    private void onDialogDismiss() {
        if (definitionChangeListener != null) {
            definitionChangeListener.onChange("标清", 0);
        }
    }

    private void onCloseClick() {
        closed = true;
    }

    private void checkLimit() {
        Logan.log("LiveLoginLimitManager ====>>>  看了 " + watchedSeconds + " s");
        // Example: with 119 saved, the first poll makes 120, which passes no limit, and the second
        // makes 121, which is past hintTime.
        watchedSeconds += pollingCall.getInterval();

        if (LoginManager.isLoggedIn()) {
            return;
        }

        // The forced branch is checked first, so past 300 s a hint that was never shown is
        // skipped. While the conditions hold this branch runs on every poll and applies
        // setForceLogin(true) again.
        if (getWatchedSeconds() > forceLoginTime && AndroidSpUtils.getBoolean("sp_force_login_switch", true)) {
            closed = true;
            showLoginDialog(true);
        } else if (getWatchedSeconds() > hintTime && !AndroidSpUtils.getBoolean(showOnceKey, false)) {
            showLoginDialog(false);
            // Stored even when showLoginDialog skipped the dialog because the activity was not
            // resumed, so that hint is not offered again.
            AndroidSpUtils.put(showOnceKey,true);

        }
    }

    /**
     * Unregistering stops the count, and saving lets the next constructor resume from this total;
     * startPolling restarts counting.
     */
    public void stopPollingAndSave() {
        PollingTimeHelper.INSTANCE.unregister(pollingCall);
        AndroidSpUtils.put(watchTimeKey, getWatchedSeconds());
    }

    public void release() {
        dismissDialog();
        stopPollingAndSave();
    }

    /**
     * When playback pauses, counting stops and the dialog closes; the caller must call
     * startPolling again to resume.
     */
    public void onPlayingChanged(boolean playing) {
        if (!playing) {
            stopPollingAndSave();
            dismissDialog();
        }
    }

    /**
     * On login, counting stops, the total is saved, the dialog closes and playback returns to
     * "原画质".
     */
    public void onLoginSuccess(boolean loginStatus) {
        if (loginStatus) {
            stopPollingAndSave();
            dismissDialog();
            if (definitionChangeListener != null) {
                //登录成功恢复原画质
                definitionChangeListener.onChange("原画质", 0);
            }
        }
    }

    /**
     * Closes and then reshows the existing dialog in forced mode. It does nothing before
     * showLoginDialog has built a dialog, after close, or when the user is logged in.
     */
    public void showDialogIfNeeded() {
        dismissDialog();
        if (dialog == null) return;
        if (closed) return;
        if (LoginManager.isLoggedIn()) return;

        dialog.showDialog(dialogFragmentManager);
        dialog.setForceLogin(true);
    }

    public void showLoginDialog(boolean show) {
        // The dialog is touched only while the activity is alive and RESUMED. Otherwise the method
        // logs the activity state and stops polling, saving the total, so counting halts until
        // startPolling is called again.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            if (dialog == null) {
                showDialog(activity, fragmentManager);
            }

            if (dialog != null && dialogFragmentManager != null) {
                try {
                    // When the dialog is already showing, only the force flag is updated, so the
                    // same fragment is not shown a second time.
                    if (!dialog.isDialogShowing()) {
                        dismissDialog();
                        dialog.showDialog(dialogFragmentManager);
                        dialog.setForceLogin(show);
                    } else {
                        dialog.setForceLogin(show);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        Logan.log("LiveLoginLimitManager ====>>>  activity 状态===>> " + activity.isFinishing() + " " +
                activity.isDestroyed() + "  " + (activity.getLifecycle().getCurrentState() !=
                Lifecycle.State.RESUMED) + " ");

        stopPollingAndSave();
    }

    public void startPolling() {
        PollingTimeHelper.INSTANCE.register(pollingCall);
    }

    public void setDefinitionChangeListener(LiveVideo.OnDefinitionChangeListener definitionChangeListener) {
        this.definitionChangeListener = definitionChangeListener;
    }

    /**
     * The value returned by getInterval is also what checkLimit adds to watchedSeconds on each
     * poll.
     */
    PollingCall pollingCall = new PollingCall() {
        @Override
        public int getInterval() {
            return 1;
        }

        @Override
        public void onPoll(long count) {
            checkLimit();
        }
    };
}
