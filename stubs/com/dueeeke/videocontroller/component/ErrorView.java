// Stand-in for com.dueeeke.videocontroller.component.ErrorView (private player fork, not served):
// the view shown when playback fails; a tap plays the video again.
package com.dueeeke.videocontroller.component;

import android.content.Context;

import com.dueeeke.videoplayer.player.DKVideoView;

public class ErrorView extends BaseComponentView {

    public ErrorView(Context context) {
        super(context);
        setVisibility(GONE);
        setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.replay();
            }
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == DKVideoView.STATE_ERROR ? VISIBLE : GONE);
    }
}
