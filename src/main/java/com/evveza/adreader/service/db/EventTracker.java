/*
 * Collects analytics events and sends them through EventReporter's bus call. reportEvent builds a
 * JSON event from the id, action, time, current session and the shared biData merged with the
 * call's params, and queues it under a random id in pending. flush then sends every queued event;
 * a success removes its entry, so unacknowledged events go out again on each later report. The
 * build helpers turn book ids, trace paths and extra maps into the string params and trace strings
 * callers pass in, and buildUrl makes the query url for ad SDK events.
 */
package com.evveza.adreader.service.db;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.analytics.EventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 埋点事件：页面/按钮事件 (id 如 "12-1-1", 动作 show/click) 经 EventReporter 的 bus 上报发出。
 * 发送失败的事件留在待发队列里，下次上报时一并重发。
 */
public class EventTracker {

    private static final String BI_BUS_URL = "https://bi.novel.example/api/bus/create";
    /**
     * Cap on queued events: at 200, the oldest is dropped before a new one is added.
     */
    private static final int MAX_PENDING = 200;

    private static volatile EventTracker instance;

    private final Gson gson = new Gson();
    /** resId -> 事件 (eventId, 数据) */
    private final Map<String, String[]> pending = new LinkedHashMap<>();
    /** H5 与 SDK 存入的附加字段，随每个事件上报 */
    private final Map<String, String> biData = new HashMap<>();
    private String sessionId = "";
    /**
     * Stays 0 until startSession runs, which makes sessionTime 0.
     */
    private long sessionStart;

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    // ---- 会话 ----
    public synchronized void startSession() {
        // A new random session id and start time; events reported after this carry seconds since
        // this call.
        sessionId = UUID.randomUUID().toString();
        sessionStart = System.currentTimeMillis();
    }

    public synchronized void saveBiData(String key, String value) {
        if (TextUtils.isEmpty(key)) return;
        // A null value removes the key, so reportUserId(null) clears the user id; an empty key is
        // ignored.
        if (value == null) {
            biData.remove(key);
        } else {
            biData.put(key, value);
        }
    }

    public void reportUserId(String userId) {
        saveBiData("userId", userId);
    }

    // ---- 上报 ----

    /**
     * 记录一个事件并上报，同时重发之前失败的事件。
     */
    /** The form the Kotlin callers use, whose maps are inferred from it. */
    public void reportEvent(String eventId, String action, HashMap<String, String> params) {
        // Only forwards; the cast selects the Map overload instead of recursing.
        reportEvent(eventId, action, (Map<String, ?>) params);
    }

    public void reportEvent(String eventId, String action, Map<String, ?> params) {
        if (TextUtils.isEmpty(eventId)) return;
        // LinkedHashMap keeps the keys in insertion order in the JSON.
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("eventId", eventId);
        event.put("action", action == null ? "" : action);
        event.put("time", System.currentTimeMillis());
        Map<String, String> data = new HashMap<>();
        synchronized (this) {
            event.put("sessionId", sessionId);
            // Whole seconds since session start, by integer division: 95400 ms gives 95.
            event.put("sessionTime", sessionStart > 0 ? (System.currentTimeMillis() - sessionStart) / 1000 : 0);
            // Session fields and biData are read under the lock, and the call's params are merged
            // after, overriding biData keys. biData userId 42 with params bookId 7 and x null
            // gives userId 42, bookId 7 and x empty, all as strings.
            data.putAll(biData);
        }
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                data.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        event.put("params", data);
        // Each event gets a fresh random id as its pending key.
        String resId = UUID.randomUUID().toString();
        synchronized (this) {
            // LinkedHashMap iterates in insertion order, so its first key is the oldest event.
            if (pending.size() >= MAX_PENDING) {
                String oldest = pending.keySet().iterator().next();
                pending.remove(oldest);
            }
            pending.put(resId, new String[]{eventId, gson.toJson(event)});
        }
        // flush runs after every report, sending the new event together with all those still
        // pending.
        flush();
    }

    public void trackShareEvent(String eventId, String bookId, String userId, String channel, int type, String extra) {
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId == null ? "" : bookId);
        params.put("shareUserId", userId == null ? "" : userId);
        params.put("channel", channel == null ? "" : channel);
        params.put("type", String.valueOf(type));
        params.put("extra", extra == null ? "" : extra);
        reportEvent(eventId, "show", params);
    }

    public void reportBookOpen(int bookId, boolean requestChapters, String trace) {
        Map<String, String> extra = new HashMap<>();
        extra.put("requestChapters", requestChapters ? "1" : "0");
        reportEvent("book_open", "show", this.<String>buildEventParams(bookId, trace, extra));
    }

    public void reportDefaultOpenRetry(int retryCount) {
        Map<String, String> extra = new HashMap<>();
        extra.put("retryCount", String.valueOf(retryCount));
        reportEvent("default_open_retry", "show", this.<String>buildEventParams(0, "", extra));
    }

    private void flush() {
        // Without an application context nothing is sent, and the events stay queued.
        Context context = EvveZaApplication.getContext();
        if (context == null) return;
        List<Map.Entry<String, String[]>> toSend;
        synchronized (this) {
            // The snapshot is taken under the lock and the sends run outside it, so new reports
            // can queue while sending.
            toSend = new ArrayList<>(pending.entrySet());
        }
        for (Map.Entry<String, String[]> entry : toSend) {
            String[] value = entry.getValue();
            // Each event goes alone, its JSON wrapped in a one-element list, with its pending id
            // and event id.
            EventReporter.reportBusCreate(context, entry.getKey(), value[0],
                    new ArrayList<>(Collections.singletonList(value[1])), new EventReporter.ReportCallback() {
                        @Override
                        public void onSuccess(String id) {
                            synchronized (EventTracker.this) {
                                // The entry under the id handed back is removed; on failure it
                                // stays queued for the next flush.
                                pending.remove(id);
                            }
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
        }
    }

    // ---- 参数 ----

    /**
     * 事件参数：书 id、来源路径与附加信息，值都是字符串。
     */
    public HashMap<String, String> buildEventParams(int bookId, String trace, String extra) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("trace", trace == null ? "" : trace);
        params.put("extra", extra == null ? "" : extra);
        return params;
    }

    public HashMap<String, String> buildEventParams(int bookId, String trace, Map<String, ?> extra) {
        // A null or empty extra map becomes an empty string, otherwise its JSON, e.g.
        // requestChapters 1 becomes {"requestChapters":"1"}.
        return buildEventParams(bookId, trace, extra == null || extra.isEmpty() ? "" : gson.toJson(extra));
    }

    /**
     * 来源路径：上一级路径、页面 id 与值以 "_" 相连。
     */
    public String buildTrace(String source, String pageId, String value) {
        StringBuilder sb = new StringBuilder();
        // Empty parts are skipped with their underscore: source shelf, page 12 and value 3 give
        // shelf_12_3, and page 12 alone gives 12.
        if (!TextUtils.isEmpty(source)) sb.append(source).append('_');
        sb.append(pageId == null ? "" : pageId);
        if (!TextUtils.isEmpty(value)) sb.append('_').append(value);
        return sb.toString();
    }

    public String generateTrace(String webPage, String webPageSource, String pageName) {
        // The arguments are reordered: webPageSource is the source, webPage the page id and
        // pageName the value.
        return buildTrace(webPageSource, webPage, pageName);
    }

    public String generateTrace(String webPage, String webPageSource, String pageName, HashMap<String, String> param) {
        String trace = generateTrace(webPage, webPageSource, pageName);
        if (param == null || param.isEmpty()) return trace;
        // A non-empty param map is appended as an underscore followed by its JSON.
        return trace + "_" + gson.toJson(param);
    }

    /**
     * 广告 SDK 的事件上报地址。
     */
    public String buildUrl(String key, String ext, String adId, HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder(BI_BUS_URL);
        // Each part is percent-encoded by Uri.encode, e.g. a b becomes a%20b, and null becomes
        // empty; params follow in the map's iteration order.
        sb.append("?tid=").append(android.net.Uri.encode(key == null ? "" : key));
        sb.append("&ext=").append(android.net.Uri.encode(ext == null ? "" : ext));
        sb.append("&adId=").append(android.net.Uri.encode(adId == null ? "" : adId));
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append('&').append(android.net.Uri.encode(e.getKey()))
                        .append('=').append(android.net.Uri.encode(e.getValue() == null ? "" : e.getValue()));
            }
        }
        return sb.toString();
    }
}
