// Stand-in for com.dueeeke.videoplayer.controller.ControlWrapper (private player fork, not served):
// what a control component gets to drive the player it is attached to.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.DKVideoView;

public class ControlWrapper {

    private final DKVideoView mPlayer;

    public ControlWrapper(DKVideoView player) {
        mPlayer = player;
    }

    public void start() {
        mPlayer.start();
    }

    /**
     * Plays the current URL again from the start.
     */
    public void replay() {
        mPlayer.release();
        mPlayer.start();
    }

    public boolean isFullScreen() {
        return mPlayer.isFullScreen();
    }

    public void toggleFullScreen() {
        if (mPlayer.isFullScreen()) {
            mPlayer.stopFullScreen();
        } else {
            mPlayer.startFullScreen();
        }
    }
}
