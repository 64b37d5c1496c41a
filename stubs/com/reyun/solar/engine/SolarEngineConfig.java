// Stand-in for com.reyun.solar.engine.SolarEngineConfig (closed attribution SDK, not served): the
// settings initialize is given.
package com.reyun.solar.engine;

public class SolarEngineConfig {

    final boolean debugMode;
    final boolean logEnabled;
    OnAttributionListener attributionListener;

    private SolarEngineConfig(Builder builder) {
        debugMode = builder.debugMode;
        logEnabled = builder.logEnabled;
    }

    public void setOnAttributionListener(OnAttributionListener listener) {
        attributionListener = listener;
    }

    public static class Builder {
        private boolean debugMode;
        private boolean logEnabled;

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder logEnabled() {
            this.logEnabled = true;
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig(this);
        }
    }
}
