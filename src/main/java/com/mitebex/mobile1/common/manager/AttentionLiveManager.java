/*
 * Shows a dialog about following the streamer on a timer and reports each show and dismiss to an
 * OnDialogShowType listener. startTimer begins a 310 s countdown that ticks every 10 s, but only
 * when LoginManager has user info. The dialog is offered at the tick with 300 s left and again
 * when the countdown finishes. Neither attempt happens after stop or while the dialog is already
 * showing, and the tick attempt is also skipped when state is 100. setOnDialogShowType supplies
 * the listener that both show paths and the dismiss callback call.
 */
package com.mitebex.mobile1.common.manager;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.mitebex.mobile1.common.dialog.AttentionLiveDialog;
import com.mitebex.mobile1.common.impl.CustomCountDownTimer;

//直播关注
public class AttentionLiveManager {
    /**
     * Once true, both timer callbacks return early; nothing resets it, so a stopped manager does
     * not show the dialog again.
     */
    private boolean stopped = false;
    private Context context;
    private FragmentManager fragmentManager;
    private AttentionLiveDialog dialog;
    private OnDialogShowType listener;
    /**
     * Compared only against 100, and only in onTick, where 100 suppresses the timed show; onFinish
     * does not check it.
     */
    private int state = 0;


    public AttentionLiveManager(Context context, FragmentManager fragmentManager, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.fragmentManager = fragmentManager;

        // Dismissing the dialog reports false to the listener.
        createDialog();

    }

    public void addAttentionListener(View.OnClickListener clickListener) {
        if (dialog == null) return;
        dialog.addOnAttentionListener(clickListener);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void stop() {
        stopped = true;
        countDownTimer.cancel();

    }

    public void createDialog() {
        dialog = new AttentionLiveDialog();
        //当dialog消失时拿到回调
        dialog.setOnDismissListener(() -> listener.onDialogState(false));

    }

    public void release() {
        stop();
        dismissDialog();
        countDownTimer = null;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isVisible()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 300000 ms left is exactly one 10000 ms interval after the 310000 ms start, so the first show
     * attempt comes about 10 s in.
     */
    private CustomCountDownTimer countDownTimer = new CustomCountDownTimer(310000L, 10000L) {
        @Override
        protected void onTick(long millisUntilFinished) {
            if (stopped) return;
            if (millisUntilFinished == 300000L) {
                if (!dialog.isDialogShowing() && state != 100) {
                    dialog.showDialog(fragmentManager);
                    listener.onDialogState(true);
                }
            }
        }

        @Override
        protected void onFinish() {
            // Shows at the end of the 310 s. It skips when stopped or when the dialog is already
            // showing.
            if (stopped || dialog.isDialogShowing()) return;
            dialog.showDialog(fragmentManager);
            listener.onDialogState(true);
        }


    };

    public void setDialogContent(String anchorName, String anchorMsg, String anchorPortrait) {
        if (dialog == null) {
            return;
        }
        dialog.setAnchorInfo(anchorName, anchorMsg, anchorPortrait);
    }

    public void setOnDialogShowType(OnDialogShowType onDialogShowType) {
        this.listener = onDialogShowType;
    }

    /**
     * When LoginManager.getUserInfo() returns null no timer starts, so a user without user info
     * never gets the timed dialog.
     */
    public void startTimer() {
        if (LoginManager.getUserInfo() != null) {
            countDownTimer.start();
        }
    }

    //直播关注dialog弹出接口
    public interface OnDialogShowType {
        void onDialogState(boolean isShowDialog);
    }
}
