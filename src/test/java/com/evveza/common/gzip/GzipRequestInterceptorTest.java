/*
 * Checks GzipRequestInterceptor inside a real OkHttpClient whose next interceptor takes the
 * network's place, recording the request it receives and answering an empty 200. One test posts a
 * form body and checks that it arrives gzip-encoded with an unknown length. The other checks that
 * a request with no body, or with a Content-Encoding already set, passes through unchanged.
 */
package com.evveza.common.gzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.GzipSource;
import okio.Okio;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GzipRequestInterceptorTest {

    /**
     * The request as GzipRequestInterceptor passed it on, written by the recording interceptor in
     * send.
     */
    private Request sent;

    private Request send(Request request) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new GzipRequestInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create("", MediaType.get("text/plain"))).build();
                })
                .build();
        // Closing releases the response; only sent is needed.
        client.newCall(request).execute().close();
        return sent;
    }

    @Test
    public void bodyIsSentGzipped() throws Exception {
        Request out = send(new Request.Builder().url("http://127.0.0.1/api")
                .post(RequestBody.create("a=1&b=2", MediaType.get("application/x-www-form-urlencoded"))).build());
        assertEquals("gzip", out.header("Content-Encoding"));
        // -1 means the compressed size is not known until the body is written.
        assertEquals(-1, out.body().contentLength());
        Buffer zipped = new Buffer();
        out.body().writeTo(zipped);
        // Reading through GzipSource shows that the bytes form a valid gzip stream of the original
        // text.
        assertEquals("a=1&b=2", Okio.buffer(new GzipSource(zipped)).readUtf8());
    }

    @Test
    public void requestsWithoutBodyOrAlreadyEncodedPassUntouched() throws Exception {
        assertNull(send(new Request.Builder().url("http://127.0.0.1/api").build()).header("Content-Encoding"));
        Request encoded = new Request.Builder().url("http://127.0.0.1/api").header("Content-Encoding", "br")
                .post(RequestBody.create("x", MediaType.get("text/plain"))).build();
        Request out = send(encoded);
        assertEquals("br", out.header("Content-Encoding"));
        // A length of 1 is the original one-byte body, so the body was not rewrapped.
        assertEquals(1, out.body().contentLength());
    }
}
