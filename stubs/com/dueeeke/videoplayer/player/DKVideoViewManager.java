// Stand-in for com.dueeeke.videoplayer.player.DKVideoViewManager (private player fork, not served):
// holds the global player config and the player views the app registers under a tag.
package com.dueeeke.videoplayer.player;

import java.util.HashMap;
import java.util.Map;

public class DKVideoViewManager {

    private static volatile DKVideoViewConfig sConfig;
    private static final DKVideoViewManager sInstance = new DKVideoViewManager();

    private final Map<String, DKVideoView> mVideoViews = new HashMap<>();

    private DKVideoViewManager() {
    }

    public static void setConfig(DKVideoViewConfig config) {
        sConfig = config;
    }

    /**
     * The config set at start-up, or the defaults when none was set.
     */
    public static DKVideoViewConfig getConfig() {
        DKVideoViewConfig config = sConfig;
        return config != null ? config : DKVideoViewConfig.newBuilder().build();
    }

    public static DKVideoViewManager instance() {
        return sInstance;
    }

    public void add(DKVideoView videoView, String tag) {
        mVideoViews.put(tag, videoView);
    }

    public void remove(String tag) {
        mVideoViews.remove(tag);
    }
}
