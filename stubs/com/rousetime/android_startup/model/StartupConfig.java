/*
 * Small working replacement of android-startup (com.rousetime.android_startup, not served): the
 * framework's settings (log level, how long the start waits for the tasks that block it, the
 * listener told when all tasks have run).
 */
package com.rousetime.android_startup.model;

import com.rousetime.android_startup.StartupListener;

public class StartupConfig {
    public static final long AWAIT_TIMEOUT = 10000L;

    private final LoggerLevel loggerLevel;
    private final long awaitTimeout;
    private final StartupListener listener;

    private StartupConfig(Builder builder) {
        this.loggerLevel = builder.loggerLevel;
        this.awaitTimeout = builder.awaitTimeout;
        this.listener = builder.listener;
    }

    public LoggerLevel getLoggerLevel() {
        return loggerLevel;
    }

    public long getAwaitTimeout() {
        return awaitTimeout;
    }

    public StartupListener getListener() {
        return listener;
    }

    public static class Builder {
        private LoggerLevel loggerLevel = LoggerLevel.NONE;
        private long awaitTimeout = AWAIT_TIMEOUT;
        private StartupListener listener;

        public Builder setLoggerLevel(LoggerLevel level) {
            this.loggerLevel = level;
            return this;
        }

        public Builder setAwaitTimeout(long timeoutMillis) {
            this.awaitTimeout = timeoutMillis;
            return this;
        }

        public Builder setListener(StartupListener listener) {
            this.listener = listener;
            return this;
        }

        public StartupConfig build() {
            return new StartupConfig(this);
        }
    }
}
