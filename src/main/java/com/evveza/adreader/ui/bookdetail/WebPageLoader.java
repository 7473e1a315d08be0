/*
 * Turns the screen's "k=v&k=v" string into request parameters, asks BookApi for the book detail,
 * and maps the reply onto the callback. setParams must run before load: it resets and refills the
 * parameter map and the trace. load sends a copy of the map and hands back the trace as it was at
 * call time. A missing book id fails at once with type 3, before any request is made.
 */
package com.evveza.adreader.ui.bookdetail;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a book's detail (code 27) from the screen's parameter string and answers the callback
 * with the parsed detail or an error type.
 */
public class WebPageLoader implements BookDetailListener.BookDetailLoader {
    /**
     * The server's code for a book taken off the shelf.
     */
    private static final int CODE_BOOK_OFF_SHELF = 113008;

    private final BookDetailListener.BookDetailCallback callback;
    private final Map<String, String> params = new HashMap<>();
    /**
     * The trace is kept out of the request parameters and is only handed back with a successful
     * detail.
     */
    private String trace = "";

    public WebPageLoader(BookDetailListener.BookDetailCallback callback) {
        this.callback = callback;
    }

    /**
     * Parses "k=v&k=v"; the "book_id" key is sent as "bookId", and the trace is decoded.
     */
    @Override
    public void setParams(String paramStr) {
        params.clear();
        trace = "";
        if (TextUtils.isEmpty(paramStr)) return;
        for (String part : paramStr.split("&")) {
            // Each pair splits at every "=", so "a=b=c" yields key a with value b. "book_id=" has
            // no value after the split and is skipped.
            String[] kv = part.split("=");
            if (kv.length < 2 || TextUtils.isEmpty(kv[0])) continue;
            // Example: "book_id=123&trace=x" puts bookId=123 into params and sets trace to the
            // decoded x.
            String key = BookDetailActivity.URL_KEY_BOOK_ID.equals(kv[0]) ? BookDetailActivity.KEY_BOOK_ID : kv[0];
            if (BookDetailActivity.KEY_TRACE.equals(key)) {
                trace = JsonUtil.decode(kv[1]);
                continue;
            }
            params.put(key, kv[1]);
        }
    }

    @Override
    public void load() {
        if (TextUtils.isEmpty(params.get(BookDetailActivity.KEY_BOOK_ID))) {
            callback.loadErrorPage(3, null);
            return;
        }
        // The callback is used as the request context when it is itself a Context; otherwise the
        // application is used.
        Context context = callback instanceof Context ? (Context) callback : Util.getApp();
        // Captured here so that a setParams call during the request does not change the trace that
        // is returned.
        final String requestTrace = trace;
        // A copy is sent, so clearing the map in a later setParams leaves this request's
        // parameters intact.
        BookApi.instance().getBookDetail(context, new HashMap<>(params), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    BookDetailFull detail = JsonUtil.fromJson(response.getData(), BookDetailFull.class);
                    // A success code whose data does not parse to a book is reported as type 1, no
                    // such book.
                    if (detail == null || detail.getBook() == null) {
                        callback.loadErrorPage(1, response.getMsg());
                    } else {
                        callback.loadDetailSuccess(detail, requestTrace);
                    }
                } else if (response.getCode() == CODE_BOOK_OFF_SHELF) {
                    // The off-shelf server code is passed on as the error type itself.
                    callback.loadErrorPage(CODE_BOOK_OFF_SHELF, response.getMsg());
                } else {
                    callback.loadErrorPage(1, response.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures become type 2 with the failure message; the failure code
                // itself is not passed on.
                callback.loadErrorPage(2, msg);
            }
        });
    }
}
