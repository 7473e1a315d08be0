package com.evveza.adreader.service.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evveza.adreader.util.AdConfigCipher;
import com.evveza.common.net.ServerHost;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * A BI report as the app seals it (data = AdConfigCipher.encrypt(JSON)), sent to the BI host the
 * code names: the host setting brings it to the server replacement, which opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SealedReportTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerHost.PROPERTY, server.getBaseUrl());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ServerHost.PROPERTY);
    }

    @Test
    public void serverOpensTheSealedLoginReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdConfigCipher.init(app);
        String json = "{\"userId\":\"\",\"deviceId\":\"dev-42\",\"bookId\":\"1001\",\"type\":1}";
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ServerHost.INTERCEPTOR).build();
        Request request = new Request.Builder().url("https://bi.novel.example/api/login/create.do")
                .post(new FormBody.Builder().add("data", AdConfigCipher.encrypt(app, json)).build()).build();
        String first;
        try (Response response = client.newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(0, body.get("code").getAsInt());
            first = body.getAsJsonObject("data").get("userId").getAsString();
        }
        // The same device (read from the sealed body) gets the same identity again.
        Request again = new Request.Builder().url("https://bi.novel.example/api/login/create.do")
                .post(new FormBody.Builder().add("data", AdConfigCipher.encrypt(app, json)).build()).build();
        try (Response response = client.newCall(again).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(first, body.getAsJsonObject("data").get("userId").getAsString());
        }

        List<String> got = server.reports("/api/login/create.do");
        assertEquals(2, got.size());
        assertTrue(got.get(0).contains("\"deviceId\":\"dev-42\""));
    }
}
