// Stand-in for com.dueeeke.videocontroller.component.CompleteView (private player fork, not
// served): the view shown when a video has played to its end.
package com.dueeeke.videocontroller.component;

import android.content.Context;

import com.dueeeke.videoplayer.player.DKVideoView;

public class CompleteView extends BaseComponentView {

    public CompleteView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == DKVideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
