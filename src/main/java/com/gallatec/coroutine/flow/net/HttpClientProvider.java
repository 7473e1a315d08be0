/*
 * Holds one shared OkHttpClient for request flows. It is built lazily on the first getClient and
 * built again after setBuilderSupplier replaces the supplier. Both methods lock the provider, so a
 * supplier change and a build never interleave.
 */
package com.gallatec.coroutine.flow.net;

import com.evveza.common.net.ServerHost;

import java.util.function.Supplier;

import okhttp3.OkHttpClient;

/**
 * Where request flows get their OkHttpClient: built once from the builder the app supplies (with
 * its timeouts and interceptors), or a default client when none was supplied.
 */
public final class HttpClientProvider {

    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    private Supplier<OkHttpClient.Builder> builderSupplier;
    /**
     * Null before first use and again after every setBuilderSupplier call.
     */
    private OkHttpClient client;

    private HttpClientProvider() {
    }

    public synchronized void setBuilderSupplier(Supplier<OkHttpClient.Builder> supplier) {
        this.builderSupplier = supplier;
        // Clearing the client makes the next getClient build from the new supplier; client objects
        // already handed out are left as they are.
        this.client = null;
    }

    synchronized OkHttpClient getClient() {
        if (client == null) {
            // The supplier is called once per build. ServerHost.INTERCEPTOR is added after any
            // interceptors the supplied builder already holds, so it runs last among the
            // application interceptors.
            client = (builderSupplier != null ? builderSupplier.get() : new OkHttpClient.Builder())
                    .addInterceptor(ServerHost.INTERCEPTOR).build();
        }
        return client;
    }
}
