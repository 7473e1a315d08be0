package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback that
 * answers the routes the app calls (shared/survey/C-services.md §4) from the books in
 * books.json and the request. JSON routes answer in the app's envelope {code,msg,data,ip};
 * chapter text is text/plain; archives are application/octet-stream. Request bodies may be
 * gzipped (Content-Encoding: gzip). Signatures (_s, _p, sign) are not checked; the plain form and
 * query fields are read, and a sealed data field (the BI reports) is opened (Seal).
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Routes routes;

    private StubServer(HttpServer server, ExecutorService executor, Routes routes) {
        this.server = server;
        this.executor = executor;
        this.routes = routes;
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        Routes routes = new Routes(Library.load());
        StubServer stub = new StubServer(http, executor, routes);
        http.createContext("/", stub::handle);
        http.setExecutor(executor);
        http.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base address of this server, e.g. http://127.0.0.1:8080. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /**
     * The BI reports received at the path (e.g. /api/login/create.do), oldest first: each the
     * opened JSON of its data field, or its form fields as JSON when it was not sealed.
     */
    public List<String> reports(String path) {
        return routes.reports(path);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer stub = start(port);
        System.out.println("stub server on " + stub.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = Req.read(ex);
            Reply reply = routes.answer(req);
            send(ex, reply, req);
        } catch (Exception e) {
            e.printStackTrace();
            byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply, Req req) throws IOException {
        byte[] body;
        String type;
        if (reply.bytes != null) {
            body = reply.bytes;
            type = reply.type;
        } else if (reply.text != null) {
            body = reply.text.getBytes(StandardCharsets.UTF_8);
            type = reply.type;
        } else {
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", reply.code);
            envelope.put("msg", reply.msg);
            envelope.put("data", reply.data);
            envelope.put("ip", req.ip);
            body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** One request: path, method, the query and form fields merged (form wins), caller's address. */
    static final class Req {
        String method;
        String path;
        String host;
        String ip;
        final Map<String, String> params = new LinkedHashMap<>();

        static Req read(HttpExchange ex) throws IOException {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath();
            req.ip = ex.getRemoteAddress().getAddress().getHostAddress();
            String host = ex.getRequestHeaders().getFirst("Host");
            req.host = host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort();
            parse(ex.getRequestURI().getRawQuery(), req.params);
            InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            String body = new String(readAll(in), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body, req.params);
            } else if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
                req.params.put("JSON", body);
            }
            openSealed(req);
            // A signed URL's sealed _p holds deviceId, userId, ...: a signed-in userId names the account.
            Map<String, String> signed = new LinkedHashMap<>();
            parse(Seal.open(req.params.get("_p")), signed);
            if (!signed.getOrDefault("userId", "").isEmpty()) req.params.putIfAbsent("userId", signed.get("userId"));
            return req;
        }

        /**
         * A sealed data field (the BI reports: data=AdConfigCipher.encrypt(JSON)) is opened: its
         * JSON is kept as "JSON" and its plain top-level fields join the parameters where the
         * form has none of the same name.
         */
        private static void openSealed(Req req) {
            // The signed parameters (_p: the sealed deviceId=..&userId=..&tmpToken=..) join the form.
            String signed = Seal.open(req.params.get("_p"));
            if (signed != null) {
                Map<String, String> fields = new LinkedHashMap<>();
                parse(signed, fields);
                fields.forEach(req.params::putIfAbsent);
            }
            String plain = Seal.open(req.params.get("data"));
            if (plain == null) return;
            req.params.put("JSON", plain);
            try {
                JsonElement e = JsonParser.parseString(plain);
                if (!e.isJsonObject()) return;
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    if (f.getValue().isJsonPrimitive()) {
                        req.params.putIfAbsent(f.getKey(), f.getValue().getAsString());
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON: the text stays under "JSON"
            }
        }

        String get(String key) {
            return params.get(key);
        }

        String get(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** The base address the caller reached this server at. */
        String base() {
            return "http://" + host;
        }

        private static void parse(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** An answer: an envelope (code, msg, data), or a text or byte body with its content type. */
    static final class Reply {
        int status = 200;
        int code;
        String msg = "";
        Object data;
        String text;
        byte[] bytes;
        String type;

        static Reply ok(Object data) {
            Reply r = new Reply();
            r.data = data;
            return r;
        }

        static Reply fail(int code, String msg) {
            Reply r = new Reply();
            r.code = code;
            r.msg = msg;
            return r;
        }

        static Reply fail(int code, String msg, Object data) {
            Reply r = fail(code, msg);
            r.data = data;
            return r;
        }

        static Reply text(String text) {
            Reply r = new Reply();
            r.text = text;
            r.type = "text/plain; charset=utf-8";
            return r;
        }

        static Reply bytes(byte[] bytes, String type) {
            Reply r = new Reply();
            r.bytes = bytes;
            r.type = type;
            return r;
        }

        static Reply status(int status, String text) {
            Reply r = text(text);
            r.status = status;
            return r;
        }
    }
}
