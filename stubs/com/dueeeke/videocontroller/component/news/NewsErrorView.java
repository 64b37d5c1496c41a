// Stand-in for com.dueeeke.videocontroller.component.news.NewsErrorView (private player fork, not
// served): the news player's view for a failed playback; a tap plays the video again.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;

import com.dueeeke.videocontroller.component.BaseComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class NewsErrorView extends BaseComponentView {

    public NewsErrorView(Context context) {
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
