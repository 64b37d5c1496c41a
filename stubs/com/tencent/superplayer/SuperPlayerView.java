// Stand-in for com.tencent.superplayer.SuperPlayerView (the player view of a vendor's demo player
// kit, not served): in this app it is the player view under the danmaku player, driven through the
// same controller, URL and state calls as the other player views. Like them it decodes and draws
// no video (see DKVideoView).
package com.tencent.superplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.DKVideoView;

public class SuperPlayerView extends DKVideoView {

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
