// Stand-in for com.tencent.superplayer.SuperPlayerGlobalConfig (vendor demo player kit, not
// served): settings shared by all player views. renderMode is how video is fitted into the view
// (the app sets 0 while its live tab is shown and 1 when it pauses); the stand-in players draw no
// video, so it is only kept.
package com.tencent.superplayer;

public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig sInstance = new SuperPlayerGlobalConfig();

    public int renderMode;

    private SuperPlayerGlobalConfig() {
    }

    public static SuperPlayerGlobalConfig getInstance() {
        return sInstance;
    }
}
