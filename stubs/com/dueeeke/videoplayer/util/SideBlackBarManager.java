// Stand-in for com.dueeeke.videoplayer.util.SideBlackBarManager (private player fork, not served):
// keeps the black side bars the renderer draws beside a narrow video. The stand-in player draws
// no video and so no bars; clear() has nothing to drop.
package com.dueeeke.videoplayer.util;

public class SideBlackBarManager {

    private static final SideBlackBarManager sInstance = new SideBlackBarManager();

    private SideBlackBarManager() {
    }

    public static SideBlackBarManager getInstance() {
        return sInstance;
    }

    public void clear() {
    }
}
