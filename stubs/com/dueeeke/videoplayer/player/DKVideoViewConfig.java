// Stand-in for com.dueeeke.videoplayer.player.DKVideoViewConfig (private player fork, not served):
// the global player settings the app builds once at start-up.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;

public class DKVideoViewConfig {

    public final boolean logEnabled;
    public final boolean playOnMobileNetwork;
    public final IjkPlayerFactory playerFactory;

    private DKVideoViewConfig(Builder builder) {
        logEnabled = builder.logEnabled;
        playOnMobileNetwork = builder.playOnMobileNetwork;
        playerFactory = builder.playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean logEnabled;
        private boolean playOnMobileNetwork;
        private IjkPlayerFactory playerFactory;

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
            this.playOnMobileNetwork = playOnMobileNetwork;
            return this;
        }

        public Builder setPlayerFactory(IjkPlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        public DKVideoViewConfig build() {
            return new DKVideoViewConfig(this);
        }
    }
}
