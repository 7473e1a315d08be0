/*
 * Turns a RequestSpec into a flow whose starting work, Call.submit, performs the HTTP exchange
 * with OkHttp, checks the server's code field and reads the JSON with Gson. request builds the
 * Call and hands that same object to RequestFlow, which sets its method just before executing. The
 * key names and the code handlers are static and shared by every request, so a change affects all
 * answers processed afterwards.
 */
package com.gallatec.coroutine.flow.net;

import com.gallatec.coroutine.Dispatcher;

import com.gallatec.coroutine.flow.Flow;
import com.gallatec.coroutine.flow.FlowBlock;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Request flows: request(spec) makes a flow that sends the spec's form fields to its URL and reads
 * the JSON answer into the spec's type. An answer whose code field (named by setCodeKey) is not 0
 * fails with a RequestException carrying that code and the message field (named by setMsgKey);
 * a handler set for a code with addCodeHandler gets the answer's data and the whole answer first.
 */
public final class NetFlow {

    public static final int SUCCESS_CODE = 0;

    /** Called for an answer with a given code, with its data field and the whole answer. */
    public interface CodeHandler {
        void onCode(String data, String response);
    }

    private static final Gson GSON = new Gson();
    /**
     * Volatile because it can be set from any thread and is read on the thread running submit,
     * once per answer.
     */
    private static volatile String codeKey = "code";
    private static volatile String msgKey = "msg";
    /**
     * One handler per code; adding a second handler for the same code replaces the first.
     */
    private static final Map<Integer, CodeHandler> codeHandlers = new ConcurrentHashMap<>();

    private NetFlow() {
    }

    public static void setCodeKey(String key) {
        codeKey = key;
    }

    public static void setMsgKey(String key) {
        msgKey = key;
    }

    public static void addCodeHandler(int code, CodeHandler handler) {
        codeHandlers.put(code, handler);
    }

    public static <T> RequestFlow<T> request(RequestSpec<T> spec) {
        Call<T> call = new Call<>(spec);
        // The request runs on IO; what the callers chain on its answer runs on the main thread.
        return new RequestFlow<>(new Flow<>(call).thread(Dispatcher.MAIN), call);
    }

    static final class Call<T> implements FlowBlock<T> {
        private final RequestSpec<T> spec;
        /**
         * Written by RequestFlow.method on the caller's thread before the flow executes, and read
         * in submit. Any value but METHOD_GET sends a POST.
         */
        volatile int method = RequestFlow.METHOD_POST;

        Call(RequestSpec<T> spec) {
            this.spec = spec;
        }

        @Override
        public T submit() {
            Request request;
            // GET appends the params to any query the URL already has. POST sends them as a form
            // body, with null values sent as empty strings.
            if (method == RequestFlow.METHOD_GET) {
                HttpUrl.Builder url = HttpUrl.get(spec.getUrl()).newBuilder();
                for (Map.Entry<String, String> e : spec.getParams().entrySet()) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
                request = new Request.Builder().url(url.build()).get().build();
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : spec.getParams().entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
                request = new Request.Builder().url(spec.getUrl()).post(form.build()).build();
            }
            String body;
            try (Response response = HttpClientProvider.INSTANCE.getClient().newCall(request).execute()) {
                // A non-2xx status fails with that status as the code, for example 404. This
                // exception is not an IOException, so the catch below lets it pass unchanged.
                if (!response.isSuccessful()) {
                    throw new RequestException(response.message(), response.code());
                }
                ResponseBody responseBody = response.body();
                // The body is read fully inside the try, so the response is closed before parsing
                // starts.
                body = responseBody == null ? "" : responseBody.string();
            } catch (java.io.IOException e) {
                // Network and read failures get code -1 and keep the IOException as the cause.
                throw new RequestException(e.getMessage(), -1, e);
            }
            JsonElement json;
            try {
                json = JsonParser.parseString(body);
            } catch (RuntimeException e) {
                // Malformed JSON also fails with code -1.
                throw new RequestException(e.getMessage(), -1, e);
            }
            // Only an object answer with a primitive code field is checked. Arrays, bare values
            // and objects without that field go straight to Gson.
            if (json != null && json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                JsonElement code = object.get(codeKey);
                if (code != null && code.isJsonPrimitive()) {
                    int value = code.getAsInt();
                    // Worked case: an answer with code 401, msg "expired" and data {"a":1} calls
                    // the 401 handler with {"a":1} and the whole body, then fails with
                    // RequestException("expired", 401).
                    CodeHandler handler = codeHandlers.get(value);
                    if (handler != null) {
                        JsonElement data = object.get("data");
                        // data is passed as JSON text, so a string field arrives with its
                        // quotation marks. The handler runs before the success check, so it also
                        // sees answers with code 0.
                        handler.onCode(data == null || data.isJsonNull() ? null : data.toString(), body);
                    }
                    if (value != SUCCESS_CODE) {
                        JsonElement msg = object.get(msgKey);
                        // A missing or null message field gives an empty message.
                        throw new RequestException(msg == null || msg.isJsonNull() ? "" : msg.getAsString(), value);
                    }
                }
            }
            // Gson reads the whole answer, code and message fields included, into the type the
            // spec declares.
            return GSON.fromJson(json, spec.responseType());
        }
    }
}
