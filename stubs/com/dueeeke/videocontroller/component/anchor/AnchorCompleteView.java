// Stand-in for com.dueeeke.videocontroller.component.anchor.AnchorCompleteView (private player
// fork, not served): the view shown when the live room's stream has ended.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class AnchorCompleteView extends BaseComponentView {

    public AnchorCompleteView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == DKVideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
