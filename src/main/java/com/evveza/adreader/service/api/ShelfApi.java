/*
 * Wraps the shelf server calls. Each method fills a form map, builds the url from it with
 * ActionUrl and posts it asynchronously through ApiEngine. The recommendation, banner and benefit
 * calls hand the raw answer to the caller's ApiListener. The builtin, default-open and pull calls
 * decode BookInfo lists themselves, add the books through BookShelfManager and report to
 * OnBuiltinListener or OnBookListener, while getBookDetail maps the answer to an ActionListener
 * code. The helpers books and join turn an answer into a mutable BookInfo list and an id list into
 * a comma-separated string.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shelf requests: the builtin books, the default book to open, pulled books, the shelf's
 * recommendations and banner switch, the sign benefit and a shelf book's detail.
 */
public class ShelfApi {
    private static volatile ShelfApi mApi;

    private ShelfApi() {
    }

    public static ShelfApi instance() {
        // Double-checked locking: the volatile field lets threads that skip the lock see the
        // finished instance.
        if (mApi == null) {
            synchronized (ShelfApi.class) {
                if (mApi == null) {
                    mApi = new ShelfApi();
                }
            }
        }
        return mApi;
    }

    /** A book to open, or why none can be. */
    public interface OnBookListener {
        void onOpenFail(int errCode, String msg);

        void openBook(int bookId);
    }

    /** Whether builtin books were put on the shelf. */
    public interface OnBuiltinListener {
        void onResult(boolean hasBuiltinBook);
    }

    /**
     * The builtin books (code 5) go on the shelf; the listener hears whether any did.
     */
    public void getBuiltinBookNew(Context context, String builtinBookId, String sex, OnBuiltinListener listener) {
        HashMap<String, String> params = new HashMap<>();
        // Null ids and sex are sent as empty strings, so the form always carries every key.
        params.put("builtinBookId", builtinBookId == null ? "" : builtinBookId);
        params.put("sex", sex == null ? "" : sex);
        String url = ActionUrl.getUrl(context, 5, params);
        // listener is called without a null check in this method and the next two, so callers must
        // pass one.
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // added stays false on a non-zero code or an empty list; |= keeps it true once any
                // addBook returned true, so one added book out of three is enough.
                boolean added = false;
                if (response.getCode() == 0) {
                    for (BookInfo book : books(response.getData())) {
                        // The chapter argument is the book id plus one, e.g. book 500 is added at
                        // 501.
                        added |= BookShelfManager.getInstance().addBook(book, book.getSiteBookID() + 1, true, false, true);
                    }
                }
                // onResult runs once either way, and a failed request reports false.
                listener.onResult(added);
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onResult(false);
            }
        }, null, false);
    }

    /**
     * The book to open first (code 100): put on the shelf at its chapter, then opened.
     */
    public void getDefaultOpenBook(Context context, String builtinBookId, String builtinChapterId, String sex,
                                   int retryCount, OnBookListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("builtinBookId", builtinBookId == null ? "" : builtinBookId);
        params.put("builtinChapterId", builtinChapterId == null ? "" : builtinChapterId);
        params.put("sex", sex == null ? "" : sex);
        // retryCount is sent as text, e.g. 2 becomes "2".
        params.put("retryCount", String.valueOf(retryCount));
        String url = ActionUrl.getUrl(context, 100, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // data and book are null when the answer is not an object or has no convertible
                // book; these cases, a non-zero code or an id of 0 or less all end in onOpenFail
                // before data.get below can meet a null map.
                Map<?, ?> data = JsonUtil.convertObject(response.getData(), Map.class);
                BookInfo book = data == null ? null : JsonUtil.convertObject(data.get("book"), BookInfo.class);
                if (response.getCode() != 0 || book == null || book.getSiteBookID() <= 0) {
                    listener.onOpenFail(response.getCode(), response.getMsg());
                    return;
                }
                // A numeric chapterId from the answer wins; otherwise the id plus one is used,
                // e.g. book 500 without chapterId is added at 501.
                Object chapterId = data.get("chapterId");
                BookShelfManager.getInstance().addBook(book,
                        chapterId instanceof Number ? ((Number) chapterId).intValue() : book.getSiteBookID() + 1, true, false, true);
                // openBook gets the site book id, which the check above guarantees is positive.
                listener.openBook(book.getSiteBookID());
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onOpenFail(code, msg);
            }
        }, null, false);
    }

    /**
     * Pulls the books meant for this device (code 6): the ones not on the shelf yet go on it, and
     * the first is opened.
     */
    public void getPullBook(Context context, List<Integer> shelfBookIds, OnBookListener listener) {
        HashMap<String, String> params = new HashMap<>();
        // join sends the ids as "3,7"; a null or empty list sends "".
        params.put("shelfBookIds", join(shelfBookIds));
        String url = ActionUrl.getUrl(context, 6, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    listener.onOpenFail(response.getCode(), response.getMsg());
                    return;
                }
                List<BookInfo> books = books(response.getData());
                // Books already on the shelf are dropped: with shelfBookIds [3, 7] and answer
                // books 3 and 9, only 9 remains. A null shelf list keeps them all.
                books.removeIf(b -> shelfBookIds != null && shelfBookIds.contains(b.getSiteBookID()));
                // When nothing new is left, it counts as a failure, reported with the answer's own
                // code, which is 0 here.
                if (books.isEmpty()) {
                    listener.onOpenFail(response.getCode(), response.getMsg());
                    return;
                }
                for (BookInfo book : books) {
                    BookShelfManager.getInstance().addBook(book, book.getSiteBookID() + 1, true, false, true);
                }
                // All remaining books are added first, then only the first of them is opened.
                listener.openBook(books.get(0).getSiteBookID());
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.onOpenFail(code, msg);
            }
        }, null, false);
    }

    /** The shelf's recommendations (code 19). */
    public void getRecommendBook(Context context, String builtinBookId, int platId, String appId, int verCode,
                                 String channelCode, String countNum, int page, ApiListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("builtinBookId", builtinBookId == null ? "" : builtinBookId);
        params.put("platId", String.valueOf(platId));
        // appId, channelCode and countNum are put as given, unlike builtinBookId, which is mapped
        // from null to an empty string.
        params.put("appId", appId);
        params.put("verCode", String.valueOf(verCode));
        params.put("channelCode", channelCode);
        params.put("countNum", countNum);
        params.put("page", String.valueOf(page));
        String url = ActionUrl.getUrl(context, 19, params);
        ApiEngine.postFormASync(context, url, params, listener, null, false);
    }

    /** Whether the shelf shows its ad banner (code 21). */
    public void getShelfBannerToggle(Context context, int platId, String appId, int verCode, String channelCode,
                                     ApiListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("platId", String.valueOf(platId));
        params.put("appId", appId);
        params.put("verCode", String.valueOf(verCode));
        params.put("channelCode", channelCode);
        String url = ActionUrl.getUrl(context, 21, params);
        ApiEngine.postFormASync(context, url, params, listener, null, false);
    }

    /** The shelf's sign and read-time benefit (code 81). */
    public void checkUserSignBenefit(Context context, ApiListener listener) {
        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(context, 81, params);
        ApiEngine.postFormASync(context, url, params, listener, null, false);
    }

    /**
     * A shelf book's detail at its chapter (code 22): (0, data), (code, null), or (1, null) when
     * the request failed.
     */
    public void getBookDetail(Context context, int bookId, int chapterIndex, ActionListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("chapterIndex", String.valueOf(chapterIndex));
        String url = ActionUrl.getUrl(context, 22, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Any non-zero code passes null data, so the caller only sees data with code 0.
                listener.onResponse(response.getCode(), response.getCode() == 0 ? response.getData() : null);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request is reported as code 1; the transport code and message are
                // dropped.
                listener.onResponse(1, null);
            }
        }, null, false);
    }

    /** The books of a {list:[...]} answer, or of a bare list. */
    private static List<BookInfo> books(Object data) {
        // A map answer is read from its list key; any other answer is parsed as the list itself.
        Map<?, ?> map = data instanceof Map ? (Map<?, ?>) data : null;
        List<BookInfo> books = JsonUtil.fromJson(map != null ? map.get("list") : data, new TypeToken<List<BookInfo>>() {
        }.getType());
        // The result is copied into a fresh ArrayList, so getPullBook's removeIf can change it,
        // and a null parse gives an empty list.
        return books == null ? new ArrayList<>() : new ArrayList<>(books);
    }

    private static String join(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (Integer id : ids) {
                // A comma goes before every id but the first: [3, 7] gives "3,7".
                if (sb.length() > 0) sb.append(',');
                sb.append(id);
            }
        }
        return sb.toString();
    }
}
