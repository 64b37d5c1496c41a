// Stand-in for com.dueeeke.videocontroller.component.match.MatchErrorView (private player fork,
// not served): the live player's view for a failed stream; a tap or replay() plays the stream
// again. The play domains of the room are kept as given.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

import java.util.List;

public class MatchErrorView extends BaseComponentView {

    private List<String> mPlayDomains;

    public MatchErrorView(Context context) {
        super(context);
        setVisibility(GONE);
        setOnClickListener(v -> replay());
    }

    public void setPlayDomains(List<String> playDomains) {
        mPlayDomains = playDomains;
    }

    /**
     * Plays the attached player's stream again; nothing before the view is attached to a player.
     */
    public void replay() {
        if (mControlWrapper != null) {
            mControlWrapper.replay();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == DKVideoView.STATE_ERROR ? VISIBLE : GONE);
    }
}
