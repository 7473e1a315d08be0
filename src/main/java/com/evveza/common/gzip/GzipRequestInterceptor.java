/*
 * OkHttp interceptor that gzips outgoing request bodies while they are being written. A request
 * with no body, or one that already declares a Content-Encoding, passes through unchanged. Any
 * other request is rebuilt with a gzip header and a body that wraps the original and compresses it
 * as it streams.
 */
package com.evveza.common.gzip;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipRequestInterceptor implements Interceptor {
    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }
            @Override
            public long contentLength() {
                // The compressed size is only known after writing, so the length is reported as
                // unknown and OkHttp sends the body in chunks.
                return -1;
            }
            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink flushes the last compressed block and writes the gzip
                // trailer; without it the server would get a truncated stream.
                gzipSink.close();
            }
        };
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Checking for an existing Content-Encoding stops a body that is already encoded from
        // being compressed a second time.
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }
        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), gzip(originalRequest.body()))
                .build();
        return chain.proceed(compressedRequest);
    }
}
