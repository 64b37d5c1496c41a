/*
 * Runs two countdown stages that end by showing a login dialog, keeping progress in preferences.
 * While "isFirstTime" is true, the first stage counts down from 120, or from the value saved under
 * "last_time1". It then clears that flag, shows the dialog in forced mode and, if the user is
 * still logged out, starts the check again. The second stage counts down from 180, or from
 * "last_time2", then sets "is_complete" and shows the dialog unforced. From then on
 * startLoginCheck only shows the dialog. cancelTimer saves the latest reported values so that a
 * later start resumes from them.
 */
package com.mitebex.mobile1.common.manager;

import androidx.fragment.app.FragmentManager;

import com.mitebex.mobile1.common.data.bean.LiveVideo;
import com.mitebex.mobile1.common.dialog.MatchLiveLoginDialog;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.rxjava.BaseSubscriber;
import com.mitebex.mobile1.rxjava.RxJavaUtils;
import com.mitebex.mobile1.rxjava.exception.RxException;

import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.utils.LogUtil;

public class LiveLoginManager {
    private MatchLiveLoginDialog loginDialog;
    private FragmentManager fragmentManager;
    private LiveVideo.OnDefinitionChangeListener definitionChangeListener;
    //第一次强制登陆时间开始 以120为基准
    private static long firstDelay = 120;
    //第一次强制登陆结束时间 以180时长结束为基准
    private  static long secondDelay = 180;
    private Disposable timerDisposable;

    /**
     * The last values reported by each stage's countdown; they stay null until that stage reports
     * one.
     */
    private Long lastTime1;
    private Long lastTime2;

    public LiveLoginManager(MatchLiveLoginDialog loginDialog, FragmentManager fragmentManager) {
        this.loginDialog = loginDialog;
        this.fragmentManager = fragmentManager;
    }

    private void dismissDialog() {
        try {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves only when a running timer was disposed, so a second call does nothing. Both keys are
     * written even if only one stage has run.
     */
    public void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            AndroidSpUtils.put("last_time1",lastTime1);
            AndroidSpUtils.put("last_time2",lastTime2);
        }
    }


    /**
     * The dialog is always dismissed before it is shown again, and beLogin is applied after the
     * show call.
     */
    public void showLoginDialog(boolean beLogin) {
        if (loginDialog == null || fragmentManager == null) return;
        try {
                dismissDialog();
                loginDialog.showDialog(fragmentManager);
                loginDialog.setForceLogin(beLogin);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void startLoginCheck() {
        // Any running countdown is cancelled and its progress saved before a new one starts, so
        // two countdowns do not run at once.
        if (timerDisposable != null) {
            cancelTimer();
        }
        // A visible dialog ends the check here, and no timer starts.
        if (loginDialog.isDialogShowing()){

            return;
        }
        if (AndroidSpUtils.getBoolean("is_complete",false)){
            showLoginDialog(false);
            return;
        }

        cancelTimer();
        if (AndroidSpUtils.getBoolean("isFirstTime", true)) {
            //第一次
            long mLastTime1 = firstDelay;
            long time1 = AndroidSpUtils.getLong("last_time1", 0L);
            // A saved 0 counts as no saved value, so the stage runs its full length; a saved 45,
            // for example, makes the countdown start from 45.
            if (time1 != 0) {
                mLastTime1 = time1;
            }
            LogUtil.log("LiveLoginManager====firstTime===" + mLastTime1);
            timerDisposable = RxJavaUtils.countdown(mLastTime1, new BaseSubscriber<Long>() {
                @Override
                public void onSuccess(Long aLong) {
                    lastTime1 = aLong;
                    LogUtil.log("LiveLoginManager====mLastTime1111===" + lastTime1);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The flag is stored before the recursive call, so if that call gets as far as
                    // starting a timer it takes the second stage.
                    AndroidSpUtils.put("isFirstTime",false);
                    showLoginDialog(true);
                    if (!LoginManager.isLoggedIn()) {
                        startLoginCheck();
                    }
                }

                // On failure this stage stores no flag and shows no dialog.
                @Override
                public void onFailure(RxException e) {

                }
            });
        } else {
            //第二次
            long mLastTime2 = secondDelay;

            long time2 = AndroidSpUtils.getLong("last_time2", 0L);
            // As in the first stage, a saved 0 falls back to the full 180.
            if (time2 != 0) {
                mLastTime2 = time2;
            }
            LogUtil.log("LiveLoginManager====mLastTime22222===" + mLastTime2);
            timerDisposable = RxJavaUtils.countdown(mLastTime2, new BaseSubscriber<Long>() {
                @Override
                public void onSuccess(Long aLong) {
                    lastTime2 = aLong;
                    LogUtil.log("LiveLoginManager====mLastTime22222===" + lastTime2);

                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // After this flag is set, startLoginCheck starts no more timers and shows the
                    // dialog unforced straight away.
                    AndroidSpUtils.put("is_complete",true);
                    showLoginDialog(false);
                }

                @Override
                public void onFailure(RxException e) {

                }
            });
        }
    }

    public void setDefinitionChangeListener(LiveVideo.OnDefinitionChangeListener definitionChangeListener) {
        this.definitionChangeListener = definitionChangeListener;
    }

}
