// Stand-in for UMP's ConsentDebugSettings (consent SDK, not served): holds what its builder is given.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    private final int debugGeography;
    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(int debugGeography, List<String> testDeviceHashedIds) {
        this.debugGeography = debugGeography;
        this.testDeviceHashedIds = testDeviceHashedIds;
    }

    public int getDebugGeography() {
        return debugGeography;
    }

    public List<String> getTestDeviceHashedIds() {
        return testDeviceHashedIds;
    }

    public static class Builder {
        private int debugGeography;
        private final List<String> ids = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            ids.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography, new ArrayList<>(ids));
        }
    }
}
