// Stand-in for com.dueeeke.videocontroller.component.match.MatchPrepareView (private player fork,
// not served): the live player's "getting ready" view, shown until the stream plays.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class MatchPrepareView extends BaseComponentView {

    public MatchPrepareView(Context context) {
        super(context);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean show = playState == DKVideoView.STATE_IDLE || playState == DKVideoView.STATE_PREPARING;
        setVisibility(show ? VISIBLE : GONE);
    }
}
