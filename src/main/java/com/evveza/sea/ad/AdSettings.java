/*
 * Built only through its Builder. The private constructor copies the builder's four flags into
 * final fields, so later builder calls do not change an instance already built.
 */
package com.evveza.sea.ad;

/**
 * Settings of the ad module, fixed when {@link AdManager#initialize} is called. enabled switches
 * the ad diagnostics on (the app logs its ad levels only with it, see ReadBusinessControl); it does
 * not decide whether ads show: the server's ad config and the user's state do. The debug flags
 * switch the module's own logging on.
 */
public class AdSettings {
    public final boolean enabled;
    public final boolean debugEnabled;
    public final boolean debugLog;
    public final boolean debugMode;

    private AdSettings(Builder builder) {
        this.enabled = builder.enabled;
        this.debugEnabled = builder.debugEnabled;
        this.debugLog = builder.debugLog;
        this.debugMode = builder.debugMode;
    }

    /**
     * Every flag starts false until it is set, and build can be called again to get a further
     * instance with the current values.
     */
    public static class Builder {
        private boolean enabled;
        private boolean debugEnabled;
        private boolean debugLog;
        private boolean debugMode;

        /**
         * Returns the builder so calls can chain.
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AdSettings build() {
            return new AdSettings(this);
        }
    }
}
