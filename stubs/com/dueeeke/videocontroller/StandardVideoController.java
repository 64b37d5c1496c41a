// Stand-in for com.dueeeke.videocontroller.StandardVideoController (private player fork, not
// served): the usual player controls. toggleFullScreen takes the player into or out of full screen
// (landscape) and tells the full-screen listener. The stand-in has no seek bar or gestures; the
// switches for them are kept as set.
package com.dueeeke.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.DKVideoView;

public class StandardVideoController extends BaseVideoController {

    protected boolean mCanChangePosition = true;
    protected View mQrCodeViewTarget;
    protected FullScreenListener mFullScreenListener;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setCanChangePosition(boolean canChangePosition) {
        mCanChangePosition = canChangePosition;
    }

    /**
     * The QR-code view the live controls point at.
     */
    public void setQrCodeViewTarget(View target) {
        mQrCodeViewTarget = target;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        mFullScreenListener = listener;
    }

    public void toggleFullScreen(Activity activity) {
        if (mControlWrapper == null) {
            return;
        }
        boolean toFullScreen = !mControlWrapper.isFullScreen();
        mControlWrapper.toggleFullScreen();
        if (activity != null) {
            activity.setRequestedOrientation(toFullScreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mFullScreenListener != null) {
            if (toFullScreen) {
                mFullScreenListener.openFullScreen();
            } else {
                mFullScreenListener.closeFullScreen();
            }
        }
    }

    /**
     * Puts the controls back to the idle, normal-size state.
     */
    public void reset() {
        setPlayerState(DKVideoView.PLAYER_NORMAL);
        setPlayState(DKVideoView.STATE_IDLE);
    }
}
