/*
 * A request built only through AdRequestBuilder. The private constructor copies adType and source,
 * gathers the numeric settings into a RequestConfig, and writes the same values as text into
 * params. source and extra enter params only when they are non-null.
 */
package com.evveza.sea.ad.base.handle;

import java.util.HashMap;
import java.util.Map;

/**
 * A placement's ask for ads, built by {@link AdRequestBuilder}: the slot type (the server's site
 * id), the position, the source, the timeout. params holds the same values as the strings the
 * bid report sends.
 */
public class AdRequest {
    public final String source;
    public final int adType;
    /**
     * The keys adType, type, position, placeId and sourceType are always present. For example, a
     * builder given only type 3 yields adType "0", type "3", position "0", placeId "0", sourceType
     * "0", and no source or extra key.
     */
    public final Map<String, String> params;
    /**
     * Holds the numbers as ints and a long while params holds text; timeout appears only here, not
     * in params.
     */
    public final RequestConfig config;

    private AdRequest(AdRequestBuilder builder) {
        this.source = builder.source;
        this.adType = builder.adType;
        // Built from the same builder as params, so both views agree when the request is made.
        this.config = new RequestConfig(builder);
        this.params = new HashMap<>();
        params.put("adType", String.valueOf(builder.adType));
        params.put("type", String.valueOf(builder.type));
        params.put("position", String.valueOf(builder.position));
        params.put("placeId", String.valueOf(builder.placeId));
        params.put("sourceType", String.valueOf(builder.sourceType));
        // A null source or extra is left out of params rather than stored as null.
        if (builder.source != null) {
            params.put("source", builder.source);
        }
        if (builder.extra != null) {
            params.put("extra", builder.extra);
        }
    }

    /** The values a loader needs: which site to ask the server for, and how long to wait. */
    public static class RequestConfig {
        public final int type;
        public final int position;
        public final int placeId;
        public final int sourceType;
        /**
         * Copied as given, and 0 when never set; the loader decides what 0 means.
         */
        public final long timeout;
        public final String extra;

        /**
         * Package-private, so a RequestConfig is made only from a builder inside this package.
         */
        RequestConfig(AdRequestBuilder builder) {
            this.type = builder.type;
            this.position = builder.position;
            this.placeId = builder.placeId;
            this.sourceType = builder.sourceType;
            this.timeout = builder.timeout;
            this.extra = builder.extra;
        }
    }

    /**
     * Each setter returns the builder for chaining. Unset ints and timeout stay 0 and unset
     * strings stay null, and one builder can build several requests, each taking the values
     * current at that moment.
     */
    public static class AdRequestBuilder {
        private String source;
        private int adType;
        private int type;
        private int sourceType;
        private long timeout;
        private int position;
        private int placeId;
        private String extra;

        public AdRequestBuilder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public AdRequestBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public AdRequestBuilder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public AdRequestBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public AdRequestBuilder setPosition(int position) {
            this.position = position;
            return this;
        }

        public AdRequestBuilder setPlaceId(int placeId) {
            this.placeId = placeId;
            return this;
        }

        public AdRequestBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public AdRequestBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * Every call creates a new request with its own params map.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
