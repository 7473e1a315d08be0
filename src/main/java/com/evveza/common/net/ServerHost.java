/*
 * OkHttp interceptor and helpers that rewrite every request's origin from a system property.
 * base() parses the property on each call, so a changed value takes effect on the next request.
 * resolve copies the scheme, host and port onto the request URL while the path, query and fragment
 * stay. A value that cannot be parsed makes HttpUrl.get throw from the interceptor.
 */
package com.evveza.common.net;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points every host the app names (ActionUrl's bases, api.example,
 * api.reader.example, the BI and ads hosts, server-given addresses) at the app's server: the
 * system property "evveza.server", a base URL such as http://127.0.0.1:8080 (also the default: the
 * port StubServer's main listens on). Every OkHttp client of the app adds {@link #INTERCEPTOR},
 * which keeps a request's path and query and takes scheme, host and port from the setting, read
 * at each request.
 */
public final class ServerHost {

    public static final String PROPERTY = "evveza.server";
    public static final String DEFAULT = "http://127.0.0.1:8080";

    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(resolve(request.url())).build());
        }
    };

    private ServerHost() {
    }

    /** The server's base URL as set. */
    public static HttpUrl base() {
        return HttpUrl.get(System.getProperty(PROPERTY, DEFAULT));
    }

    /** url with the scheme, host and port of the setting. */
    public static HttpUrl resolve(HttpUrl url) {
        HttpUrl base = base();
        // The port is set explicitly, so a setting without a port gets its scheme's default port,
        // not the request's.
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }
}
