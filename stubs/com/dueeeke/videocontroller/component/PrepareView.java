// Stand-in for com.dueeeke.videocontroller.component.PrepareView (private player fork, not
// served): the cover shown before and while a video gets ready; its image view carries the app's
// id "thumb" (the app loads the cover into it) and a tap starts the player.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.DKVideoView;

public class PrepareView extends BaseComponentView {

    public PrepareView(Context context) {
        super(context);
        ImageView thumb = new ImageView(context);
        thumb.setId(appId(context, "thumb"));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.start();
            }
        });
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean show = playState == DKVideoView.STATE_IDLE || playState == DKVideoView.STATE_PREPARING;
        setVisibility(show ? VISIBLE : GONE);
    }
}
