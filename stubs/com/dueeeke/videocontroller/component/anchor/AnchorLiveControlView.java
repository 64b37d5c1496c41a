// Stand-in for com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView (private player
// fork, not served): the bottom bar of the live room player with the follower count, the
// resolution button and the emoji and keyboard buttons, which the app fills and listens to. The
// orientation listener hears of each change between normal and full screen (landscape).
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.FullScreenListener;
import com.dueeeke.videocontroller.component.BaseComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class AnchorLiveControlView extends BaseComponentView {

    private final TextView mFollowCount;
    private final FrameLayout mResolutionFl;
    private final ImageView mEmojiBt;
    private final ImageView mKeyboardBt;
    private View mQrCodeViewTarget;
    private FullScreenListener mFullScreenListener;
    private ScreenOrientationChangeListener mScreenOrientationListener;
    private int mPlayerState = DKVideoView.PLAYER_NORMAL;

    public AnchorLiveControlView(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        mFollowCount = new TextView(context);
        mResolutionFl = new FrameLayout(context);
        mEmojiBt = new ImageView(context);
        mKeyboardBt = new ImageView(context);
        bar.addView(mFollowCount);
        bar.addView(mResolutionFl);
        bar.addView(mEmojiBt);
        bar.addView(mKeyboardBt);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getFollowCountView() {
        return mFollowCount;
    }

    public FrameLayout getResolutionFl() {
        return mResolutionFl;
    }

    public void setOnEmojiBtListener(View.OnClickListener listener) {
        mEmojiBt.setOnClickListener(listener);
    }

    public void setOnKeyboardListner(View.OnClickListener listener) {
        mKeyboardBt.setOnClickListener(listener);
    }

    public void setOnScreenOrientationListener(ScreenOrientationChangeListener listener) {
        mScreenOrientationListener = listener;
    }

    /**
     * The QR-code view the bar points at.
     */
    public void setQrCodeViewTarget(View target) {
        mQrCodeViewTarget = target;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        mFullScreenListener = listener;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == mPlayerState) {
            return;
        }
        mPlayerState = playerState;
        if (mScreenOrientationListener != null) {
            mScreenOrientationListener.onChange(playerState == DKVideoView.PLAYER_FULL_SCREEN);
        }
    }

    public interface ScreenOrientationChangeListener {
        void onChange(boolean isLandscape);
    }
}
