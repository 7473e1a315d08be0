package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import stubserver.Library.Book;
import stubserver.Library.Chapter;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;
import stubserver.Users.User;

/**
 * Part of the stand-in backend (see StubServer): the route table. Each route computes its answer
 * from the books (Library), the user's remembered state (Users) and the request's fields. Paths
 * are matched whole, whatever host the app addressed; the field names are the ones the app's
 * beans read.
 */
final class Routes {

    interface Handler {
        Reply handle(Req req, User user) throws Exception;
    }

    private static final String GOREAD = "/goway/goread/app/";
    private static final String ACT = "/goway/act/app/";
    private static final String BENEFIT = "/goway/benefit/app/";
    private static final String PAY = "/goway/reader/goway/h5/";
    private static final String CATALOG = "/stub/catalog";
    private static final String CONTENT = "/stub/content/";
    private static final String COVER = "/stub/cover/";
    private static final String LOGO = "/stub/logo/";
    private static final String ARCHIVE = "/stub/archive/";
    private static final int BATCH = 10;

    private final Library lib;
    private final Users users = new Users();
    private final Map<String, Handler> table = new LinkedHashMap<>();
    private final Map<String, Integer> searchCounts = new ConcurrentHashMap<>();
    private final Map<String, Integer> feedClicks = new ConcurrentHashMap<>();
    private final Map<String, List<String>> reports = new ConcurrentHashMap<>();
    /** Signs content addresses of fee chapters, so only those handed out to a buyer open. */
    private final String secret = UUID.randomUUID().toString();

    Routes(Library lib) {
        this.lib = lib;
        chapters();
        store();
        classifyAndRank();
        search();
        book();
        shelf();
        config();
        sign();
        benefit();
        pay();
        account();
        ads();
    }

    Reply answer(Req req) throws Exception {
        String path = req.path;
        if (path.startsWith(CONTENT)) return content(req);
        if (path.startsWith(COVER)) return cover(req);
        if (path.startsWith(LOGO)) return Reply.bytes(Library.logo(req.path.substring(LOGO.length()).replace(".png", "")), "image/png");
        if (path.startsWith(ARCHIVE)) return archive(req);
        Handler h = table.get(path);
        if (h == null && path.startsWith("/api/")) h = this::biReport;
        if (h == null && path.startsWith("/app/notify/")) h = this::biReport;
        if (h == null) return Reply.status(404, "no route " + path);
        return h.handle(req, users.of(req));
    }

    List<String> reports(String path) {
        List<String> got = reports.get(path);
        return got == null ? List.of() : new ArrayList<>(got);
    }

    private void on(String path, Handler h) {
        table.put(path, h);
    }

    // ------------------------------------------------------------------ chapters

    private void chapters() {
        on("/userCenter/v310/downloadChapter", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.fail(1, "no such book");
            int id = req.getInt("chapterId", b.firstChapterId());
            if (b.chapter(id) == null) return Reply.fail(1, "no such chapter");
            if (!canRead(u, b, id)) {
                boolean auto = "true".equals(req.get("autoBuy")) || u.autoBuy.getOrDefault(b.id, 0) == 1;
                if (auto && u.coins >= b.chapterPrice) {
                    buy(u, b, id);
                } else {
                    return Reply.fail(4, "this chapter needs paying", payInfo(u, b, id));
                }
            }
            return Reply.ok(chapterInfo(req, u, b, id));
        });
        on("/userCenter/batchDLChapter", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.fail(1, "no such book");
            return Reply.ok(batchInfo(req, u, b, req.getInt("chapterId", b.firstChapterId())));
        });
        on("/userCenter/v342/batchDLChapter", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.fail(1, "no such book");
            int from = Math.max(b.firstChapterId(), req.getInt("chapterId", b.firstChapterId()));
            List<Integer> ids = readable(u, b, from);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("type", 1);
            List<String> urls = new ArrayList<>();
            if (!ids.isEmpty()) {
                String range = ids.get(0) + "-" + ids.get(ids.size() - 1);
                urls.add(req.base() + ARCHIVE + b.id + "/" + range + ".tar.gz?t=" + token(b.id + ":" + range));
            }
            res.put("gzipUrlList", urls);
            res.put("batchInfo", batchInfo(req, u, b, from));
            return Reply.ok(res);
        });
        on("/userCenter/downloadChapterList", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.fail(1, "no such book");
            int version = 1;
            String after = req.get("chapterId", "");
            boolean latest = req.getInt("chapterVersion", 0) == version && !after.isEmpty()
                    && Integer.parseInt(after) >= b.lastChapterId();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("chapterVersion", version);
            info.put("isFee", b.hasFee() ? 1 : 0);
            info.put("isLatest", latest);
            info.put("isAll", after.isEmpty() ? 1 : 0);
            info.put("chapterUrl", req.base() + CATALOG + "?bookId=" + b.id + (after.isEmpty() ? "" : "&after=" + after));
            return Reply.ok(info);
        });
        on(CATALOG, (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.fail(1, "no such book");
            int after = Math.max(b.id, req.getInt("after", b.id));
            List<Object> list = new ArrayList<>();
            for (int id = after + 1; id <= b.lastChapterId(); id++) list.add(chapterInfo(req, u, b, id));
            return Reply.ok(list);
        });
        on("/asset/updateAuto", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.fail(1, "no such book");
            u.autoBuy.put(b.id, req.getInt("autoBuy", 0));
            return Reply.ok(m("bookId", b.id, "autoBuy", u.autoBuy.get(b.id)));
        });
        on("/assemble/app/asset/getBookList", (req, u) -> {
            Map<Integer, Integer> perBook = new LinkedHashMap<>();
            for (String key : u.bought) perBook.merge(Integer.parseInt(key.split(":")[0]), 1, Integer::sum);
            List<Object> list = new ArrayList<>();
            perBook.forEach((id, n) -> {
                Book b = lib.book(id);
                Map<String, Object> row = bookJson(req, b);
                row.put("chapterNum", n);
                row.put("amount", n * b.chapterPrice);
                list.add(row);
            });
            return Reply.ok(m("list", list));
        });
        on("/assemble/app/asset/getBookDetailList", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            List<Object> list = new ArrayList<>();
            if (b != null) {
                for (int id = b.firstChapterId(); id <= b.lastChapterId(); id++) {
                    if (u.bought.contains(b.id + ":" + id)) {
                        list.add(m("chapterId", id, "chapterName", b.chapter(id).title, "amount", b.chapterPrice));
                    }
                }
            }
            return Reply.ok(m("list", list));
        });
    }

    private boolean canRead(User u, Book b, int id) {
        return !b.isFeeChapter(id) || u.bought.contains(b.id + ":" + id);
    }

    private void buy(User u, Book b, int id) {
        u.addCoins(-b.chapterPrice, "Unlocked " + b.title + " / " + b.chapter(id).title);
        u.bought.add(b.id + ":" + id);
    }

    /** The chapters from 'from' on that the user may read now, at most BATCH, stopping at the first locked. */
    private List<Integer> readable(User u, Book b, int from) {
        List<Integer> ids = new ArrayList<>();
        for (int id = from; id <= b.lastChapterId() && ids.size() < BATCH; id++) {
            if (!canRead(u, b, id)) break;
            ids.add(id);
        }
        return ids;
    }

    private Map<String, Object> batchInfo(Req req, User u, Book b, int from) {
        List<Integer> ids = readable(u, b, Math.max(b.firstChapterId(), from));
        List<Object> list = new ArrayList<>();
        for (int id : ids) list.add(chapterInfo(req, u, b, id));
        int last = ids.isEmpty() ? from - 1 : ids.get(ids.size() - 1);
        return m("list", list, "remain", Math.max(0, b.lastChapterId() - last));
    }

    private Map<String, Object> chapterInfo(Req req, User u, Book b, int id) {
        Chapter c = b.chapter(id);
        boolean fee = b.isFeeChapter(id);
        boolean open = canRead(u, b, id);
        Map<String, Object> ci = new LinkedHashMap<>();
        ci.put("chapterID", id);
        ci.put("bookID", b.id);
        ci.put("chapterName", c.title);
        ci.put("contentUrl", open ? contentUrl(req, b, id) : "");
        ci.put("previousChapterId", id > b.firstChapterId() ? String.valueOf(id - 1) : "0");
        ci.put("nextChapterId", id < b.lastChapterId() ? String.valueOf(id + 1) : "lastpage");
        ci.put("vipChapter", fee);
        ci.put("isFee", fee ? 1 : 0);
        ci.put("isLocked", open ? 0 : 1);
        ci.put("chapterCount", b.chapterCount());
        ci.put("digest", Library.sha1(Library.chapterText(c)).substring(0, 16));
        ci.put("maxFreeCount", b.freeChapters);
        ci.put("isSuperUnlock", 0);
        ci.put("unlockPer", 1);
        ci.put("price", fee ? b.chapterPrice : 0);
        return ci;
    }

    private Map<String, Object> payInfo(User u, Book b, int id) {
        return m("bookId", b.id, "chapterId", id, "price", b.chapterPrice, "balance", u.coins,
                "isFee", 1, "isVipFree", 0, "isSuperUnlock", 0, "unlockPer", 1,
                // Video unlocks are off: there are no ads to watch here.
                "isOpenVideo", 0, "unlockTotal", 0, "unlockUsed", 0,
                "chapterName", b.chapter(id).title);
    }

    private String contentUrl(Req req, Book b, int id) {
        String url = req.base() + CONTENT + b.id + "/" + id + ".txt";
        return b.isFeeChapter(id) ? url + "?t=" + token(b.id + ":" + id) : url;
    }

    private String token(String what) {
        return Library.sha1(secret + what).substring(0, 20);
    }

    /** GET /stub/content/{bookId}/{chapterId}.txt: the chapter text, title on the first line. */
    private Reply content(Req req) {
        String[] p = req.path.substring(CONTENT.length()).replace(".txt", "").split("/");
        Book b = p.length == 2 ? lib.book(p[0]) : null;
        int id = p.length == 2 ? Integer.parseInt(p[1]) : 0;
        if (b == null || b.chapter(id) == null) return Reply.status(404, "no such chapter");
        if (b.isFeeChapter(id) && !token(b.id + ":" + id).equals(req.get("t"))) {
            return Reply.status(403, "chapter not bought");
        }
        return Reply.text(Library.chapterText(b.chapter(id)));
    }

    /** GET /stub/archive/{bookId}/{from}-{to}.tar.gz: the chapters as a gzipped tar. */
    private Reply archive(Req req) throws Exception {
        String[] p = req.path.substring(ARCHIVE.length()).replace(".tar.gz", "").split("/");
        Book b = p.length == 2 ? lib.book(p[0]) : null;
        if (b == null || !token(b.id + ":" + p[1]).equals(req.get("t"))) return Reply.status(404, "no such archive");
        String[] range = p[1].split("-");
        List<Integer> ids = new ArrayList<>();
        for (int id = Integer.parseInt(range[0]); id <= Integer.parseInt(range[1]) && b.chapter(id) != null; id++) ids.add(id);
        return Reply.bytes(Library.chapterArchive(b, ids), "application/octet-stream");
    }

    /** GET /stub/cover/{bookId}.png */
    private Reply cover(Req req) throws Exception {
        Book b = lib.book(req.path.substring(COVER.length()).replace(".png", ""));
        if (b == null) return Reply.status(404, "no such cover");
        return Reply.bytes(lib.cover(b), "image/png");
    }

    // ------------------------------------------------------------------ book lists

    /** One book as list items and detail read it; several beans name the same value differently. */
    private Map<String, Object> bookJson(Req req, Book b) {
        Map<String, Object> j = new LinkedHashMap<>();
        String cover = req.base() + COVER + b.id + ".png";
        j.put("id", b.id);
        j.put("bookId", b.id);
        j.put("siteBookID", b.id);
        j.put("bookName", b.title);
        j.put("name", b.title);
        j.put("author", b.author);
        j.put("authorName", b.author);
        j.put("bookCover", cover);
        j.put("bookPic", cover);
        j.put("imageUrl", cover);
        j.put("cover", cover);
        j.put("intro", b.intro);
        j.put("classify", b.categoryId);
        j.put("classifyName", b.category);
        j.put("category", b.category);
        j.put("tag", b.category);
        j.put("tags", b.tags);
        j.put("channel", b.channel);
        j.put("fullFlag", b.fullFlag);
        j.put("chapterCount", b.chapterCount());
        j.put("latestChapterName", b.latestChapterName());
        j.put("words", b.words());
        j.put("score", b.score);
        j.put("readers", b.readers);
        j.put("isFee", b.hasFee() ? 1 : 0);
        j.put("isVipFree", 0);
        j.put("freeChapterCount", b.freeChapters);
        j.put("chapterPrice", b.chapterPrice);
        j.put("firstChapterId", b.firstChapterId());
        j.put("copyrightName", b.author);
        j.put("source", 1);
        j.put("updateTime", b.updateTime);
        return j;
    }

    private List<Object> booksJson(Req req, List<Book> books) {
        return books.stream().map(b -> (Object) bookJson(req, b)).collect(Collectors.toList());
    }

    private Map<String, Object> pageJson(Req req, List<Book> all, int psizeDefault) {
        int page = req.getInt("page", 1);
        int psize = req.getInt("psize", psizeDefault);
        List<Book> pg = Library.page(all, page, psize);
        return m("page", page, "psize", psize, "total", all.size(), "isEnd", page * psize >= all.size(),
                "list", booksJson(req, pg));
    }

    /** The books of the channel asked for (channel, channelId, chanId or sex; boy/girl or 1/2), or all. */
    private List<Book> ofChannel(Req req, User u) {
        String ch = req.get("channel", req.get("channelId", req.get("chanId", req.get("sex", u.sex))));
        String channel = "1".equals(ch) ? "boy" : "2".equals(ch) ? "girl" : ch;
        List<Book> out = lib.books.stream().filter(b -> b.channel.equalsIgnoreCase(channel)).collect(Collectors.toList());
        return out.isEmpty() ? new ArrayList<>(lib.books) : out;
    }

    /**
     * Store sections: 1 most read, 2 completed, 3 newest, 100+categoryId each category. The
     * section's books come from the channel's books.
     */
    private Map<String, Object> section(Req req, List<Book> pool, int sectionId) {
        String title;
        List<Book> books;
        if (sectionId > 100) {
            title = lib.categoryName(sectionId - 100);
            books = pool.stream().filter(b -> b.categoryId == sectionId - 100).collect(Collectors.toList());
        } else {
            int rank = sectionId == 2 ? 3 : sectionId == 3 ? 4 : 1;
            title = Library.RANKS.get(rank);
            books = lib.ranked(rank).stream().filter(pool::contains).collect(Collectors.toList());
        }
        if (title == null) return null;
        return m("id", sectionId, "sectionId", sectionId, "title", title, "name", title, "displayName", title,
                "type", sectionId > 100 ? 2 : 1, "isShowHead", 1, "style", sectionId > 100 ? 2 : 1,
                "books", booksJson(req, books), "list", booksJson(req, books),
                "bookIds", books.stream().map(b -> b.id).collect(Collectors.toList()));
    }

    private List<Integer> sectionIds(List<Book> pool) {
        List<Integer> ids = new ArrayList<>(List.of(1, 2, 3));
        pool.stream().map(b -> 100 + b.categoryId).distinct().sorted().forEach(ids::add);
        return ids;
    }

    /**
     * The store's channels (1 boy, 2 girl, as ofChannel reads them), each a group with its section
     * headers {id, type, displayName, subTitle, items = the section's book ids}; the channel asked
     * for (or the user's) is the chosen one.
     */
    private List<Object> storePage(Req req, User u) {
        String chosen = ofChannel(req, u).get(0).channel;
        List<Object> channels = new ArrayList<>();
        int i = 1;
        for (String ch : lib.channels()) {
            List<Book> pool = lib.books.stream().filter(b -> b.channel.equalsIgnoreCase(ch)).collect(Collectors.toList());
            List<Object> headers = new ArrayList<>();
            for (int id : sectionIds(pool)) {
                Map<String, Object> s = section(req, pool, id);
                if (s == null || ((List<?>) s.get("bookIds")).isEmpty()) continue;
                headers.add(m("id", id, "type", s.get("type"), "displayName", s.get("title"), "subTitle", "",
                        "items", joinIds(s.get("bookIds"))));
            }
            channels.add(m("id", i++, "name", ch, "feedPage", 1, "choice", chosen.equals(ch) ? 1 : 0, "list", headers));
        }
        return channels;
    }

    private void store() {
        on(GOREAD + "bookStore/v4/getMain", (req, u) -> Reply.ok(storePage(req, u)));
        on(GOREAD + "bookStore/v4/getMainByMode", (req, u) -> Reply.ok(storePage(req, u)));
        on(GOREAD + "bookStore/v4/getSecondMain", (req, u) -> Reply.ok(storePage(req, u)));
        on(GOREAD + "bookStore/getSingle", (req, u) -> {
            Map<String, Object> s = section(req, ofChannel(req, u), req.getInt("sectionId", req.getInt("id", 1)));
            return s == null ? Reply.fail(1, "no such section") : Reply.ok(s);
        });
        on(GOREAD + "bookStore/v4/toggle", (req, u) -> Reply.ok(m("channel", ofChannel(req, u).get(0).channel)));
        on(GOREAD + "section/v4/getSectionSet", (req, u) -> {
            List<Object> list = new ArrayList<>();
            List<Book> pool = ofChannel(req, u);
            for (int id : sectionIds(pool)) {
                Map<String, Object> s = section(req, pool, id);
                list.add(m("id", id, "title", s.get("title"), "bookCount", ((List<?>) s.get("bookIds")).size()));
            }
            return Reply.ok(list);
        });
        on(GOREAD + "section/v4/book/list", (req, u) -> {
            int sectionId = req.getInt("sectionId", 1);
            Map<String, Object> s = section(req, new ArrayList<>(lib.books), sectionId);
            if (s == null) return Reply.fail(1, "no such section");
            List<Book> books = lib.books(joinIds(s.get("bookIds")));
            Set<Integer> first = Library.ids(req.get("priorityBookIds"));
            books.sort(Comparator.comparingInt(b -> first.contains(b.id) ? 0 : 1));
            return Reply.ok(booksJson(req, Library.page(books, req.getInt("page", 1), req.getInt("psize", 10))));
        });
        on(GOREAD + "section/v4/recommend/list", (req, u) -> Reply.ok(pageJson(req, notOnShelf(req, lib.ranked(2)), 10)));
        on(GOREAD + "section/bannerList", (req, u) -> {
            List<Object> list = new ArrayList<>();
            for (Book b : lib.ranked(4)) {
                list.add(m("id", b.id, "bookId", b.id, "title", b.title, "imgUrl", req.base() + COVER + b.id + ".png",
                        "jumpUrl", "evveza://bookDetail?bookId=" + b.id));
            }
            return Reply.ok(list);
        });
        on(GOREAD + "feed/getFeedModuleInfo", (req, u) -> {
            List<Object> modules = new ArrayList<>();
            for (String c : lib.categories()) {
                int cid = lib.categoryId(c);
                modules.add(m("id", cid, "feedModuleId", cid, "name", c));
            }
            return Reply.ok(m("modules", modules, "list", feed(req, req.getInt("feedModuleId", 0))));
        });
        on(GOREAD + "feed/getRecFeedList", (req, u) -> Reply.ok(m("list", feed(req, req.getInt("feedModuleId", 0)))));
        on(GOREAD + "feed/click", (req, u) -> {
            int n = feedClicks.merge(req.get("id", ""), 1, Integer::sum);
            return Reply.ok(m("id", req.get("id"), "clicks", n));
        });
    }

    /** Feed books of a category (0 = all), the most clicked first, then by readers. */
    private List<Object> feed(Req req, int categoryId) {
        List<Book> books = lib.books.stream().filter(b -> categoryId == 0 || b.categoryId == categoryId)
                .sorted(Comparator.comparingInt((Book b) -> -feedClicks.getOrDefault(String.valueOf(b.id), 0))
                        .thenComparingInt(b -> -b.readers))
                .collect(Collectors.toList());
        return booksJson(req, Library.page(books, req.getInt("page", 1), req.getInt("psize", 10)));
    }

    private List<Book> notOnShelf(Req req, List<Book> books) {
        Set<Integer> shelf = Library.ids(req.get("shelfBookIds", req.get("shelfBIds", "")));
        Set<Integer> ignored = Library.ids(req.get("ignoredIdList", req.get("ignoreRecBIds", "")));
        return books.stream().filter(b -> !shelf.contains(b.id) && !ignored.contains(b.id)).collect(Collectors.toList());
    }

    private static String joinIds(Object ids) {
        return ((List<?>) ids).stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    // ------------------------------------------------------------------ classify and rank

    /** Books filtered by the classify form: classify (category id), tag, fullFlag, wordsRange, orderBy. */
    private List<Book> classified(Req req) {
        int cid = req.getInt("classify", 0);
        String tag = req.get("tag", req.get("classifySecond", req.get("value", "")));
        int full = req.getInt("fullFlag", -1);
        String words = req.get("wordsRange", "");
        List<Book> out = lib.books.stream()
                .filter(b -> cid <= 0 || b.categoryId == cid)
                .filter(b -> tag.isEmpty() || b.tags.contains(tag) || b.category.equals(tag))
                .filter(b -> full < 0 || b.fullFlag == full)
                .filter(b -> words.isEmpty() || inRange(b.words(), words))
                .collect(Collectors.toList());
        int order = req.getInt("orderBy", 1);
        List<Book> ranked = lib.ranked(order == 2 ? 2 : order == 3 ? 4 : 1);
        out.sort(Comparator.comparingInt(ranked::indexOf));
        return out;
    }

    private static boolean inRange(int words, String range) {
        String[] p = range.split("-");
        try {
            int lo = Integer.parseInt(p[0].trim());
            int hi = p.length > 1 && !p[1].trim().isEmpty() ? Integer.parseInt(p[1].trim()) : Integer.MAX_VALUE;
            return words >= lo && words <= hi;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private List<Object> categoriesJson(Req req, int chosen) {
        List<Object> list = new ArrayList<>();
        for (String c : lib.categories()) {
            int cid = lib.categoryId(c);
            List<Book> books = lib.books.stream().filter(b -> b.categoryId == cid).collect(Collectors.toList());
            Set<String> tags = new LinkedHashSet<>();
            books.forEach(b -> tags.addAll(b.tags));
            List<Object> items = tags.stream().map(t -> (Object) m("name", t, "value", t, "id", t)).collect(Collectors.toList());
            list.add(m("id", cid, "name", c, "choice", cid == chosen ? 1 : 0, "bookCount", books.size(),
                    "cover", req.base() + COVER + books.get(0).id + ".png", "items", items));
        }
        return list;
    }

    /** A rank's book rows as the rank list shows them: cover, state, words, readers and a line of intro. */
    private List<Object> rankRows(Req req, List<Book> books) {
        List<Object> rows = new ArrayList<>();
        for (Book b : books) {
            Map<String, Object> j = bookJson(req, b);
            j.put("coverUrl", j.get("bookCover"));
            j.put("state", b.fullFlag);
            j.put("wordCount", String.valueOf(b.words()));
            j.put("sentiment", String.valueOf(b.readers));
            j.put("bottomRecommend", b.intro);
            rows.add(j);
        }
        return rows;
    }

    private List<Object> ranksJson(Req req, int chosen) {
        List<Object> list = new ArrayList<>();
        Library.RANKS.forEach((id, name) -> list.add(m("id", id, "rankId", id, "name", name, "choice", id == chosen ? 1 : 0,
                "books", booksJson(req, Library.page(lib.ranked(id), 1, 10)))));
        return list;
    }

    private void classifyAndRank() {
        on(GOREAD + "classify/v4/index", (req, u) -> Reply.ok(m("list", categoriesJson(req, req.getInt("classify", 0)))));
        on(GOREAD + "classify/index", (req, u) -> Reply.ok(categoriesJson(req, req.getInt("classify", 0))));
        on(GOREAD + "classify/getCondition", (req, u) -> {
            Map<String, Object> cond = new LinkedHashMap<>();
            cond.put("classify", categoriesJson(req, req.getInt("classify", 0)));
            cond.put("fullFlag", List.of(m("name", "All", "value", ""), m("name", "Ongoing", "value", "0"), m("name", "Completed", "value", "1")));
            int max = lib.books.stream().mapToInt(Book::words).max().orElse(0);
            cond.put("wordsRange", List.of(m("name", "All", "value", ""), m("name", "Short", "value", "0-" + max / 2),
                    m("name", "Long", "value", (max / 2 + 1) + "-")));
            cond.put("orderBy", List.of(m("name", "Most Read", "value", "1"), m("name", "Top Rated", "value", "2"),
                    m("name", "Newest", "value", "3")));
            return Reply.ok(cond);
        });
        on(GOREAD + "classify/search", (req, u) -> Reply.ok(pageJson(req, classified(req), 20)));
        on(GOREAD + "classify/v352/search", (req, u) -> Reply.ok(pageJson(req, classified(req), 20)));
        on(GOREAD + "clsTag/getBookList", (req, u) -> Reply.ok(pageJson(req, classified(req), 20)));
        on(GOREAD + "classify/getNavTab", (req, u) -> {
            int cid = req.getInt("classify", 0);
            List<Object> tabs = new ArrayList<>();
            for (Object c : categoriesJson(req, cid)) {
                @SuppressWarnings("unchecked") Map<String, Object> cat = (Map<String, Object>) c;
                if (cid <= 0 || cat.get("id").equals(cid)) tabs.addAll((List<?>) cat.get("items"));
            }
            return Reply.ok(m("list", tabs, "books", booksJson(req, classified(req))));
        });
        on(GOREAD + "rank/v4/index", (req, u) -> Reply.ok(m("list", ranksJson(req, req.getInt("rankId", 1)))));
        on(GOREAD + "rank/index", (req, u) -> {
            int chosen = Library.RANKS.containsKey(req.getInt("rankId", 1)) ? req.getInt("rankId", 1) : 1;
            return Reply.ok(m("list", ranksJson(req, chosen), "pageData",
                    m("list", rankRows(req, Library.page(lib.ranked(chosen), 1, 20)))));
        });
        Handler rankBooks = (req, u) -> {
            int rankId = req.getInt("rankId", 1);
            if (!Library.RANKS.containsKey(rankId)) return Reply.fail(1, "no such rank");
            List<Book> books = lib.ranked(rankId);
            int cid = req.getInt("classify", 0);
            if (cid > 0) books.removeIf(b -> b.categoryId != cid);
            Map<String, Object> page = pageJson(req, books, 20);
            page.put("list", rankRows(req, Library.page(books, req.getInt("page", 1), req.getInt("psize", 20))));
            page.put("rankId", rankId);
            page.put("name", Library.RANKS.get(rankId));
            return Reply.ok(page);
        };
        on(GOREAD + "rank/v4/searchBook", rankBooks);
        on(GOREAD + "rank/searchBook", rankBooks);
        on(GOREAD + "rank/bookList", rankBooks);
        on(GOREAD + "rank/getTreeWithBookByRankId", (req, u) -> {
            int rankId = req.getInt("rankId", 1);
            if (!Library.RANKS.containsKey(rankId)) return Reply.fail(1, "no such rank");
            List<Object> children = new ArrayList<>();
            for (String c : lib.categories()) {
                int cid = lib.categoryId(c);
                List<Book> books = lib.ranked(rankId).stream().filter(b -> b.categoryId == cid).collect(Collectors.toList());
                children.add(m("id", cid, "name", c, "books", booksJson(req, books)));
            }
            return Reply.ok(m("id", rankId, "name", Library.RANKS.get(rankId), "children", children));
        });
    }

    // ------------------------------------------------------------------ search

    private void search() {
        on(GOREAD + "search/v4/getBookByKeyword", (req, u) -> {
            String kw = req.get("keyword", "").trim();
            List<Book> found = lib.search(kw);
            if (!kw.isEmpty()) searchCounts.merge(kw.toLowerCase(), 1, Integer::sum);
            int page = req.getInt("page", 1);
            int psize = req.getInt("psize", 20);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("keyword", kw);
            res.put("page", page);
            res.put("total", found.size());
            res.put("items", booksJson(req, Library.page(found, page, psize)));
            List<Object> rec = new ArrayList<>();
            if (req.getInt("withRecommend", 0) == 1) {
                List<Book> others = notOnShelf(req, lib.ranked(1));
                others.removeAll(found);
                rec = booksJson(req, Library.page(others, 1, 3));
            }
            res.put("recommend", rec);
            return Reply.ok(res);
        });
        on(GOREAD + "search/v4/getBookByAssociateWord", (req, u) -> {
            String kw = req.get("keyword", "").toLowerCase().trim();
            List<Object> words = new ArrayList<>();
            if (!kw.isEmpty()) {
                for (Book b : lib.books) {
                    if (b.title.toLowerCase().contains(kw)) words.add(m("word", b.title, "keyword", b.title, "bookId", b.id, "type", 1));
                }
                lib.books.stream().map(b -> b.author).distinct().filter(a -> a.toLowerCase().contains(kw))
                        .forEach(a -> words.add(m("word", a, "keyword", a, "bookId", 0, "type", 2)));
            }
            return Reply.ok(m("list", words));
        });
        on(GOREAD + "search/getCondition", (req, u) -> Reply.ok(m("classify", categoriesJson(req, 0),
                "hotWords", hotWords(), "placeholder", lib.ranked(1).get(0).title)));
        Handler index = (req, u) -> {
            List<Object> rank = new ArrayList<>();
            int i = 0;
            for (Book b : lib.ranked(1)) {
                Map<String, Object> row = bookJson(req, b);
                row.put("id", ++i);
                row.put("rankId", 1);
                row.put("type", 1);
                rank.add(row);
            }
            return Reply.ok(m("hotSearch", m("title", "Hot searches", "list", hotWords()),
                    "hotRank", m("id", 1, "title", Library.RANKS.get(1), "list", rank)));
        };
        on(GOREAD + "search/v4/index", index);
        on(GOREAD + "search/index", index);
    }

    /** Hot words: the most searched keywords, then the most read titles; the top one is style 1. */
    private List<Object> hotWords() {
        List<String> words = searchCounts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).map(Map.Entry::getKey)
                .collect(Collectors.toCollection(ArrayList::new));
        for (Book b : lib.ranked(1)) if (!words.contains(b.title.toLowerCase())) words.add(b.title);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < Math.min(words.size(), Math.max(1, lib.hotWords)); i++) {
            out.add(m("displayName", words.get(i), "keyword", words.get(i), "style", i == 0 ? 1 : 0));
        }
        return out;
    }

    // ------------------------------------------------------------------ book

    private void book() {
        on(GOREAD + "book/detail", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.fail(1, "no such book");
            Map<String, Object> book = bookJson(req, b);
            book.put("recommend", b.intro);
            book.put("chapterInfo", m("chapterId", b.firstChapterId(), "chapterName", b.chapter(b.firstChapterId()).title));
            List<Book> rank = lib.ranked(1);
            int pos = rank.indexOf(b) + 1;
            return Reply.ok(m("book", book, "bookRank", m("rankId", 1, "rank", pos, "name", Library.RANKS.get(1),
                    "jumpUrl", "evveza://rank?rankId=1")));
        });
        on(GOREAD + "book/getDetailRecomList", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            List<Book> others = notOnShelf(req, lib.ranked(1));
            if (b != null) {
                others.remove(b);
                others.sort(Comparator.comparingInt(o -> o.categoryId == b.categoryId ? 0 : 1));
            }
            return Reply.ok(m("list", booksJson(req, others)));
        });
        on(GOREAD + "book/checkState", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.ok(m("bookId", req.get("bookId"), "state", 0));
            return Reply.ok(m("bookId", b.id, "state", 1, "fullFlag", b.fullFlag, "chapterCount", b.chapterCount(),
                    "isFee", b.hasFee() ? 1 : 0));
        });
        on(GOREAD + "book/getShareInfo", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.fail(1, "no such book");
            return Reply.ok(m("title", b.title, "desc", b.intro, "image", req.base() + COVER + b.id + ".png",
                    "url", req.base() + "/stub/share?bookId=" + b.id));
        });
        on(GOREAD + "book/setShareData", this::accepted);
        on("/goway/goread/h5/share/report", this::accepted);
        on(GOREAD + "message/getList", (req, u) -> {
            List<Object> list = new ArrayList<>();
            for (Book b : lib.ranked(4)) {
                list.add(m("id", b.id, "title", b.title, "content", b.latestChapterName(), "time", b.updateTime,
                        "jumpUrl", "evveza://bookDetail?bookId=" + b.id));
            }
            return Reply.ok(m("list", list));
        });
        Handler newbPop = (req, u) -> {
            Book b = ofChannel(req, u).get(0);
            return Reply.ok(m("bookId", b.id, "book", bookJson(req, b), "freeCount", b.freeChapters));
        };
        on(GOREAD + "config/newbPop/getCfgInfo", newbPop);
        on(GOREAD + "config/rpExitPopup/getConf", newbPop);
    }

    // ------------------------------------------------------------------ shelf and cloud shelf

    private void shelf() {
        on(GOREAD + "shelf/v4/getBookList", (req, u) -> {
            List<Book> pool = ofChannel(req, u);
            pool.sort(Comparator.comparingInt((Book b) -> -b.readers));
            return Reply.ok(m("list", booksJson(req, Library.page(pool, 1, 3))));
        });
        on(GOREAD + "shelf/v4/getDftOpen", (req, u) -> {
            // The book a link or the install named opens, at its chapter; else the most read.
            Book asked = lib.book(req.get("builtinBookId", ""));
            if (asked != null) {
                int chapter = req.getInt("builtinChapterId", 0);
                return Reply.ok(m("bookId", asked.id, "chapterId", chapter > 0 ? chapter : asked.firstChapterId(), "book", bookJson(req, asked)));
            }
            List<Book> pool = ofChannel(req, u);
            pool.sort(Comparator.comparingInt((Book b) -> -b.readers));
            Book b = pool.get(0);
            return Reply.ok(m("bookId", b.id, "chapterId", b.firstChapterId(), "book", bookJson(req, b)));
        });
        on(GOREAD + "shelf/v4/pullBook", (req, u) -> {
            String ids = req.get("bookIds", req.get("shelfBookIds", ""));
            List<Book> books = ids.isEmpty() ? lib.books(joinIds(new ArrayList<>(u.cloud.keySet()))) : lib.books(ids);
            return Reply.ok(m("list", booksJson(req, books)));
        });
        on(GOREAD + "shelf/getBookDetail", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.fail(1, "no such book");
            Map<String, Object> j = bookJson(req, b);
            int ch = req.getInt("chapterIndex", b.firstChapterId());
            j.put("chapterName", b.chapter(Math.max(b.firstChapterId(), Math.min(ch, b.lastChapterId()))).title);
            return Reply.ok(j);
        });
        on(GOREAD + "shelf/getBookByWapId", (req, u) -> {
            Book b = lib.book(req.get("wapId", req.get("bookId", "")));
            return b == null ? Reply.fail(1, "no such book") : Reply.ok(bookJson(req, b));
        });
        on(GOREAD + "shelf/reportFirstBookEvent", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.fail(1, "no such book");
            if (u.sex.isEmpty()) u.sex = b.channel;
            return Reply.ok(m("sex", u.sex));
        });
        on(GOREAD + "shelf/idsPush", (req, u) -> Reply.ok(m("count", Library.ids(req.get("bookIds", req.get("ids", ""))).size())));
        on(GOREAD + "shelf/getSection", (req, u) -> {
            Book reader = lib.book(req.get("readerBookId", "0"));
            Set<Integer> shelf = Library.ids(req.get("shelfBookIds", ""));
            int cid = reader != null ? reader.categoryId : lib.ranked(1).get(0).categoryId;
            List<Book> books = lib.ranked(1).stream()
                    .filter(b -> b.categoryId == cid && !shelf.contains(b.id) && (reader == null || b.id != reader.id))
                    .collect(Collectors.toList());
            if (books.isEmpty()) books = lib.ranked(1).stream().filter(b -> !shelf.contains(b.id)).collect(Collectors.toList());
            List<Book> shown = Library.page(books, 1, 3);
            List<Integer> rest = books.stream().skip(shown.size()).map(b -> b.id).collect(Collectors.toList());
            return Reply.ok(m("id", 100 + cid, "title", "More " + lib.categoryName(cid), "headerUrl", "",
                    "jumpTitle", lib.categoryName(cid), "jumpUrl", "evveza://classify?classify=" + cid,
                    "books", booksJson(req, shown), "bookIds", rest));
        });
        on(GOREAD + "shelf/getSecBookList", (req, u) -> Reply.ok(booksJson(req, Library.page(lib.books(req.get("bookIds", "")), 1, 20))));
        on("/goway/retent/app/shelf/getShelfRecommend", (req, u) -> {
            Set<Integer> mine = new LinkedHashSet<>(u.cloud.keySet());
            mine.addAll(Library.ids(req.get("builtinBookId", "")));
            List<Book> rec = lib.ranked(2).stream().filter(b -> !mine.contains(b.id)).collect(Collectors.toList());
            List<Object> items = new ArrayList<>();
            for (Book b : Library.page(rec, req.getInt("page", 1), req.getInt("countNum", 3))) {
                Map<String, Object> j = bookJson(req, b);
                j.put("recomId", b.id);
                j.put("iconUrl", req.base() + COVER + b.id + ".png");
                j.put("classifyTag", b.category);
                j.put("scoreReaders", String.valueOf(b.readers));
                j.put("tips", b.latestChapterName());
                items.add(j);
            }
            return Reply.ok(m("section1", m("id", 1, "list", items), "section3", m("id", 3, "list", items),
                    "section6", m("id", 6, "list", rec.stream().map(b -> m("bookId", b.id, "bookName", b.title)).collect(Collectors.toList()))));
        });
        on("/goway/retent/app/shelf/toggleAdBanner", (req, u) -> Reply.ok(m("show", 0)));
        Handler endRecommend = (req, u) -> {
            Book b = lib.book(req.get("bookId", req.get("readBookId", "")));
            List<Book> others = notOnShelf(req, lib.ranked(1));
            if (b != null) {
                others.remove(b);
                others.sort(Comparator.comparingInt(o -> o.categoryId == b.categoryId ? 0 : 1));
            }
            return Reply.ok(m("list", booksJson(req, others)));
        };
        on("/goway/retent/app/chapter/getEndRecommend", endRecommend);
        on("/goway/retent/app/chapterEndRec/getBookList", endRecommend);
        on("/goway/retent/app/chapterEndRec/getConf", (req, u) -> {
            Book b = lib.book(req.get("readBookId", ""));
            return Reply.ok(m("show", b != null ? 1 : 0, "bookId", b != null ? b.id : 0,
                    "chapterCount", b != null ? b.chapterCount() : 0));
        });

        String cloud = "/goway/uland/app/cloudyShelf/";
        on(cloud + "save", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            if (b == null) return Reply.fail(1, "no such book");
            Users.ShelfEntry e = new Users.ShelfEntry();
            e.bookId = b.id;
            e.chapterId = Math.max(b.firstChapterId(), Math.min(req.getInt("chapterId", b.firstChapterId()), b.lastChapterId()));
            e.offset = req.getInt("offset", 0);
            e.source = req.get("source", "");
            e.updateTime = req.get("updateTime", now());
            synchronized (u) {
                u.cloud.remove(b.id);
                u.cloud.put(b.id, e);
            }
            return Reply.ok(m("bookId", b.id, "chapterId", e.chapterId, "count", u.cloud.size()));
        });
        on(cloud + "delete", (req, u) -> {
            int n = 0;
            synchronized (u) {
                for (int id : Library.ids(req.get("bookIds", ""))) if (u.cloud.remove(id) != null) n++;
            }
            return Reply.ok(m("deleted", n, "count", u.cloud.size()));
        });
        on(cloud + "query", (req, u) -> Reply.ok(cloudShelf(req, u, req.getInt("page", 1), req.getInt("psize", 20))));
        on(cloud + "pull", (req, u) -> Reply.ok(cloudShelf(req, u, 1, Integer.MAX_VALUE)));
        on(cloud + "get", (req, u) -> {
            Users.ShelfEntry e = u.cloud.get(req.getInt("bookId", 0));
            if (e == null) return Reply.fail(1, "not on the cloud shelf");
            Book b = lib.book(e.bookId);
            return Reply.ok(m("bookId", e.bookId, "chapterId", e.chapterId, "chapterName", b.chapter(e.chapterId).title,
                    "offset", e.offset, "updateTime", e.updateTime));
        });
    }

    private Map<String, Object> cloudShelf(Req req, User u, int page, int psize) {
        List<Users.ShelfEntry> entries;
        synchronized (u) {
            entries = new ArrayList<>(u.cloud.values());
        }
        entries.sort(Comparator.comparing((Users.ShelfEntry e) -> e.updateTime).reversed());
        List<Object> list = new ArrayList<>();
        for (Users.ShelfEntry e : Library.page(entries, page, psize)) {
            Book b = lib.book(e.bookId);
            Map<String, Object> j = bookJson(req, b);
            j.put("chapterId", e.chapterId);
            j.put("chapterIndex", e.chapterId);
            j.put("chapterName", b.chapter(e.chapterId).title);
            j.put("displayOffset", e.offset);
            j.put("offset", e.offset);
            j.put("readTimer", 0);
            j.put("source", e.source);
            j.put("updateTime", e.updateTime);
            j.put("ad", false);
            j.put("addMore", false);
            list.add(j);
        }
        return m("page", page, "total", entries.size(), "list", list);
    }

    // ------------------------------------------------------------------ read and app config

    private Map<String, Object> vipInfo(Book b) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("readVipEndTime", null);
        v.put("allVipEndTime", null);
        v.put("isBind", 0);
        v.put("exchangeVip", 0);
        v.put("bookIsFee", b != null && b.hasFee() ? 1 : 0);
        v.put("bookVipFree", 0);
        return v;
    }

    private Map<String, Object> readTasks(User u) {
        List<Object> levels = new ArrayList<>();
        for (Library.ReadTimeLevel l : lib.readTimeLevels) {
            boolean claimed = u.claimed.contains(LocalDate.now() + ":read:" + l.levelId);
            levels.add(m("levelId", l.levelId, "readAge", l.minutes, "readeAge", l.minutes, "amount", l.coins,
                    "status", claimed ? 2 : 0, "isRewared", claimed ? 1 : 0));
        }
        // The reading-time levels as the reader's ReadTaskBean reads them: duration minutes earn
        // amount coins (type 1); status 2 once claimed today.
        List<Object> ageLevels = new ArrayList<>();
        for (Library.ReadTimeLevel l : lib.readTimeLevels) {
            boolean claimed = u.claimed.contains(LocalDate.now() + ":read:" + l.levelId);
            ageLevels.add(m("duration", l.minutes, "amount", l.coins, "type", 1, "status", claimed ? 2 : 0));
        }
        Map<String, Object> readAge = m("id", 1, "dailyReadAge", 0, "list", ageLevels);
        // Successive reading: one level a sign day, isRewared 2 for the days already done.
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= lib.signRewards.size(); d++) {
            boolean done = d < u.cycleDays();
            days.add(m("coins", lib.signRewards.get(d - 1) / 2, "isRewared", done ? 2 : 0, "status", done ? 2 : 0));
        }
        int firstMinutes = lib.readTimeLevels.isEmpty() ? 0 : lib.readTimeLevels.get(0).minutes;
        return m("taskReadAge", m("list", levels, "readAge", readAge), "readAge", readAge,
                "acct", m("coins", u.coins, "cash", u.cash),
                "coinExchange", m("coins", u.coins, "list", List.of(), "offLineDlPopupSw", 1),
                "onGoingRead", m("amount", successiveReward(u), "days", u.cycleDays(), "levelId", Math.max(1, u.cycleDays()),
                        "duration", firstMinutes, "list", days));
    }

    private int successiveReward(User u) {
        return lib.signRewards.isEmpty() ? 0 : lib.signRewards.get(Math.max(0, u.cycleDays() - 1)) / 2;
    }

    private void config() {
        on("/assemble/app/read/getInitCfg", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            Map<String, Object> cfg = new LinkedHashMap<>();
            cfg.put("freeChapterCfg", b != null ? m("count", b.freeChapters) : null);
            cfg.put("vipInfo", vipInfo(b));
            // What VIP brings (read, ad-free, download, ...): all of it.
            cfg.put("blockCfg", m("vipInfo", m("autoRead", 1, "read", 1, "adFree", 1, "download", 1, "raffle", 1, "checkbox", 1)));
            cfg.put("jlBtnShow", 0);
            cfg.put("isAutoBuy", b != null ? u.autoBuy.getOrDefault(b.id, 0) : 0);
            cfg.put("relocateMode", 0);
            cfg.putAll(readTasks(u));
            return Reply.ok(cfg);
        });
        on("/assemble/app/read/getVipInfo", (req, u) -> Reply.ok(vipInfo(lib.book(req.get("bookId", "")))));
        Handler readCfg = (req, u) -> Reply.ok(readTasks(u));
        on(ACT + "assemble/getReadCfg", readCfg);
        on(ACT + "task/getReadTask", readCfg);
        on(ACT + "task/getReadAgeTask", readCfg);
        on(ACT + "assemble/getAppCfg", (req, u) -> Reply.ok(m("signDays", u.cycleDays(), "coins", u.coins)));
        on("/assemble/app/basic/getAppInfo", (req, u) -> Reply.ok(m("activateTime", u.firstSeen, "hotStartSplashTime", 0,
                "hotStartReqSwitch", 0, "popFrequency", 0, "condType", 0, "condList", List.of(), "drawnCnt", 0,
                "lastDrawTime", 0, "withdrawAcctStatus", 0, "msgId", req.get("msgId", "0"),
                // Ad downloads ask the user first, for every ad network.
                "isShowDLPopup", true, "touTiaoShowDlPopup", true,
                // The reader's offline download is offered (its reward dialog needs this block).
                "offLineDownload", m(),
                // The link a reader's share card carries: an invitation from this user.
                "inviteUrl", req.base() + "/stub/invite?userId=" + u.userId)));
        on("/goway/goinfra/app/pkg/checkAppUpdate", (req, u) -> Reply.ok(m("url", "", "apkVersion", "", "curVersion",
                req.get("appVersion", ""))));
        on("/goway/goinfra/app/config/ads/getConfig", (req, u) -> Reply.ok(m("show", 0, "unlockMinute", 0, "vipJumpUrl", "")));
        on("/goway/goinfra/app/config/commonSw/getDynamicToggleMode", (req, u) -> Reply.ok(m(
                "loginDay", (int) ((System.currentTimeMillis() - u.firstSeen) / 86_400_000L) + 1,
                "totalReadAge", u.cloud.size())));
        on("/noway/app/ip", (req, u) -> Reply.ok(m("ip", req.ip)));
        on("/goway/open/app/user/getAuthCode", (req, u) -> Reply.ok(Library.sha1(req.get("openAppId", "") + ":" + u.userId).substring(0, 16)));
        on("/goway/tui/app/user/v2/register", (req, u) -> Reply.ok(m("pushId", req.get("pushId", ""))));
        // The personal page (the app's ConfigHolder): page links, the profile (loginType 1: logged
        // in, 0: guest) with the coins, and
        // the ad entry (status 0: no ad-free state; there is no VIP here).
        on("/assemble/app/ucenter/home", (req, u) -> Reply.ok(m(
                "serverConfig", m("url", h5(req, "home"), "accountManageUrl", h5(req, "accountManage"),
                        "accountCancelUrl", h5(req, "accountCancel"), "abandonUrl", h5(req, "abandon"),
                        "helpUrl", h5(req, "help"), "helpReportUrl", h5(req, "helpReport"), "readPrefUrl", h5(req, "readPref"),
                        "rechargeRecordUrl", h5(req, "rechargeRecord"), "consumeRecordUrl", h5(req, "consumeRecord"),
                        "rewardRecordUrl", h5(req, "rewardRecord"), "ticketRecordUrl", h5(req, "ticketRecord")),
                "profile", m("readSeconds", 0, "userInfo", m("loginType", u.bound ? 1 : 0, "avatarUrl", u.headImg,
                        "nickname", u.name, "idText", "ID: " + u.userId, "coinInfo", m("coinNum", u.coins, "coinValue", u.cash))),
                "ads", m("status", 0, "expireTime", ""))));
        on("/goway/retent/app/ads/getAdTabType", (req, u) -> Reply.ok(m("type", 0)));
        on("/goway/retent/app/ads/item/getList", (req, u) -> Reply.ok(m("list", List.of())));
    }

    // ------------------------------------------------------------------ sign-in and read-time rewards

    private Map<String, Object> signData(User u, String source) {
        List<Object> prizes = new ArrayList<>();
        for (int i = 0; i < lib.signRewards.size(); i++) {
            prizes.add(m("day", i + 1, "type", 2, "amount", lib.signRewards.get(i), "signWay", i < u.cycleDays() ? 1 : 0));
        }
        return m("id", 1, "isTodaySign", u.signedToday() ? 1 : 0,
                "isTodayWatchTV", LocalDate.now().equals(u.signVideoDay) ? 1 : 0,
                "levelId", u.cycleDays(), "prizes", prizes, "isCloseShade", 0, "source", source.matches("\\d+") ? Integer.parseInt(source) : 0, "coins", u.coins);
    }

    /** Signs today when not yet signed, paying the day's reward. */
    private int signToday(User u) {
        if (u.signedToday()) return 0;
        u.signDays.add(LocalDate.now());
        int reward = lib.signRewards.get(u.cycleDays() - 1);
        u.addCoins(reward, "Sign-in day " + u.cycleDays());
        return reward;
    }

    private void sign() {
        on(ACT + "sevenSignin/getConf", (req, u) -> Reply.ok(signData(u, req.get("source", ""))));
        on(ACT + "sevenSignin/award", (req, u) -> {
            if (u.signedToday()) return Reply.fail(115021, "already signed today", signData(u, req.get("source", "")));
            signToday(u);
            return Reply.ok(signData(u, req.get("source", "")));
        });
        Handler video = (req, u) -> {
            if (!u.signedToday()) return Reply.fail(1, "sign in first");
            if (LocalDate.now().equals(u.signVideoDay)) return Reply.fail(115021, "already doubled today");
            u.signVideoDay = LocalDate.now();
            u.addCoins(lib.signRewards.get(u.cycleDays() - 1), "Sign-in video bonus");
            return Reply.ok(signData(u, req.get("source", "")));
        };
        on(ACT + "sevenSignin/checkVideoCB", video);
        on(ACT + "signin/byVideo", video);
        on(ACT + "signInGift/checkState", (req, u) -> Reply.ok(giftState(u)));
        on(ACT + "signInGift/signIn", (req, u) -> {
            if (LocalDate.now().equals(u.giftSignDay)) return Reply.fail(115021, "already signed today", giftState(u));
            u.giftSignDay = LocalDate.now();
            u.giftSignTotal++;
            u.addCoins(giftAmount(u), "Sign-in gift day " + u.giftSignTotal);
            return Reply.ok(giftState(u));
        });
        on(ACT + "signin/getSignInState", (req, u) -> Reply.ok(m("isSign", u.signedToday() ? 1 : 0, "days", u.cycleDays())));
        on(ACT + "assemble/getShelfBenefit", (req, u) -> Reply.ok(m("daliReadAgeInfo", m("dailyReadAge",
                lib.readTimeLevels.isEmpty() ? 0 : lib.readTimeLevels.get(lib.readTimeLevels.size() - 1).minutes,
                "jumpUrl", "evveza://tab/welfare"), "signDays", u.cycleDays())));
        on(ACT + "task/readAgeReqReward", (req, u) -> {
            int level = req.getInt("levelId", 0);
            Library.ReadTimeLevel l = lib.readTimeLevels.stream().filter(x -> x.levelId == level).findFirst().orElse(null);
            if (l == null) return Reply.fail(1, "no such level");
            if (!u.claimed.add(LocalDate.now() + ":read:" + level)) return Reply.fail(114015, "already claimed");
            u.addCoins(l.coins, "Read " + l.minutes + " minutes");
            return Reply.ok((double) l.coins);
        });
        on(ACT + "task/onGoingReadReward", (req, u) -> {
            if (!u.claimed.add(LocalDate.now() + ":ongoing")) return Reply.fail(114015, "already claimed");
            int coins = successiveReward(u);
            u.addCoins(coins, "Reading streak");
            return Reply.ok((double) coins);
        });
        on(ACT + "task/firstLogin", (req, u) -> {
            int coins = lib.signRewards.isEmpty() ? 0 : lib.signRewards.get(0);
            if (!u.claimed.add("firstLogin")) return Reply.ok(0.0);
            u.addCoins(coins, "First login");
            return Reply.ok((double) coins);
        });
        on(ACT + "task/newBookUpload", (req, u) -> {
            Book b = lib.book(req.get("bookId", ""));
            return b == null ? Reply.fail(1, "no such book") : Reply.ok(m("bookId", b.id));
        });
        on(ACT + "task/readAgeCheckVideoCB", this::accepted);
        on(ACT + "task/addBatchTimerRcd", this::accepted);
        on(ACT + "task/newBookReward", this::accepted);
        on("/assemble/app/video/getSign", (req, u) -> Reply.ok(m("extra", token(u.userId + ":" + req.get("taskId", "")
                + ":" + req.get("levelId", "")))));
        on("/assemble/app/video/notify", this::accepted);
        Handler oncePrize = (req, u) -> {
            String key = req.path.substring(req.path.lastIndexOf('/') + 1);
            int amount = lib.signRewards.isEmpty() ? 0 : lib.signRewards.get(lib.signRewards.size() - 1);
            if (!u.claimed.add(LocalDate.now() + ":" + key)) return Reply.fail(115021, "already claimed today");
            // the desktop widget's award is VIP time, which the app adds itself (WidgetAwardBean)
            if (!key.equals("desktopCompAward")) u.addCoins(amount, key);
            String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
            Map<String, Object> prize = m("id", key.hashCode() & 0xffff, "prizeType", 2, "amount", amount, "unit", 1);
            prize.putAll(m("userType", u.loginType, "startDay", today, "endDay", today, "imageUrl", "", "jumpText", "",
                    "jumpButtonLoc", 1, "jumpUrl", "", "rewardMode", 1));
            return Reply.ok(prize);
        };
        on(ACT + "comnSw/readerNewAward", oncePrize);
        on(ACT + "comnSw/pullActAward", oncePrize);
        on(ACT + "desktopCompAward", oncePrize);
        on(ACT + "coinsExc/exchange", (req, u) -> {
            int level = req.getInt("levelId", 1);
            int price = lib.readTimeLevels.stream().filter(x -> x.levelId == level).mapToInt(x -> x.coins * 2).findFirst().orElse(0);
            if (price == 0) return Reply.fail(1, "no such level");
            if (u.coins < price) return Reply.fail(2, "not enough coins");
            u.addCoins(-price, "Exchange level " + level);
            return Reply.ok(m("coins", u.coins, "levelId", level));
        });
        on(ACT + "coinsExc/getOffLineDLConf", (req, u) -> Reply.ok(m("coins", u.coins, "price",
                lib.books.stream().mapToInt(b -> b.chapterPrice).min().orElse(0))));
        on(ACT + "coinVip/exchange", (req, u) -> Reply.fail(2, "not enough coins"));
        on(ACT + "cashRaffle/getConfInfo", (req, u) -> Reply.ok(m("coins", u.coins, "drawnCnt",
                u.claimed.stream().filter(k -> k.endsWith(":draw")).count())));
        on(ACT + "cashRaffle/draw", (req, u) -> {
            if (!u.claimed.add(LocalDate.now() + ":draw")) return Reply.fail(115021, "already drawn today");
            int amount = lib.signRewards.get(Math.floorMod((u.userId + LocalDate.now()).hashCode(), lib.signRewards.size()));
            u.addCoins(amount, "Raffle");
            return Reply.ok(m("amount", amount, "prizeType", 2));
        });
    }

    private int giftAmount(User u) {
        return lib.signRewards.get(Math.max(0, (u.giftSignTotal - 1) % lib.signRewards.size()));
    }

    private Map<String, Object> giftState(User u) {
        return m("isSignIn", LocalDate.now().equals(u.giftSignDay) ? 1 : 0, "today", u.giftSignTotal,
                "give", u.giftSignTotal > 0 ? giftAmount(u) : lib.signRewards.get(0), "totalDay", lib.signRewards.size());
    }

    // ------------------------------------------------------------------ benefit configs and rewards

    /** A BaseEntity answer: the envelope with data = BenefitInfoConf.BlockInfo. */
    private Map<String, Object> benefitConf(User u, String name) {
        List<Object> calendar = new ArrayList<>();
        int signed = u.cycleDays();
        for (int i = 0; i < lib.signRewards.size(); i++) {
            int amount = lib.signRewards.get(i);
            boolean claimed = u.claimed.contains("benefit:sign_day_" + (i + 1) + ":" + cycleStart(u));
            calendar.add(m("key", "sign_day_" + (i + 1), "rewardType", 2, "amount", amount, "amountDesc", amount + " coins",
                    "rewardStatus", claimed || i < signed ? 4 : 2, "levelDesc", "Day " + (i + 1)));
        }
        // The app's reward states: 2 today's to claim, 4 claimed; currentIndex is today's day.
        String calendarJson = StubServer.GSON.toJson(m("currentIndex", u.signedToday() ? signed - 1 : signed, "list", calendar));
        List<Object> levels = new ArrayList<>();
        for (Library.ReadTimeLevel l : lib.readTimeLevels) {
            boolean claimed = u.claimed.contains(LocalDate.now() + ":read:" + l.levelId);
            levels.add(m("level", l.levelId, "img", "", "title", "Read " + l.minutes + " minutes", "desc", l.coins + " coins",
                    "rewardStatus", claimed ? 1 : 0, "finishCount", claimed ? l.minutes : 0, "count", l.minutes,
                    "key", "read_" + l.levelId, "btn", claimed ? "Claimed" : "Claim"));
        }
        int firstSign = lib.signRewards.isEmpty() ? 0 : lib.signRewards.get(0);
        List<Object> acts = new ArrayList<>();
        acts.add(act(5, "sign_calendar", "Daily sign-in", u.signedToday() ? 4 : 2, calendarJson,
                StubServer.GSON.toJson(m("title", "Daily sign-in", "desc", "Sign in every day for more coins",
                        "btn1", "Sign in", "btn2", "Watch a video to double", "btn3", "OK", "btn4", "Later"))));
        acts.add(act(15, "login_gift", "Login gift", u.bound ? 1 : 0, "",
                StubServer.GSON.toJson(m("login", m("title", "Log in", "desc", "Log in to keep your coins", "btn", "Log in",
                        "amt", String.valueOf(firstSign), "img", ""), "pop", m("title", "Welcome", "desc", "", "btn", "OK",
                        "amt", "", "img", "")))));
        Library.Product top = lib.products.stream().filter(p -> p.productType == 1).max(Comparator.comparingInt(p -> p.isTop)).orElse(null);
        acts.add(act(19, "recharge", "Top up", 0, "", StubServer.GSON.toJson(m("title", top != null ? top.productName : "",
                "desc", top != null ? (top.amount + top.give) + " coins" : "", "img", "", "btn", "Top up"))));
        acts.add(act(20, "fb_sign", "Sign-in bonus", u.signedToday() ? 1 : 0, StubServer.GSON.toJson(m("amount", firstSign)),
                StubServer.GSON.toJson(m("title", "Sign-in bonus", "desc", firstSign + " coins", "btn1", "Claim", "btn2", "",
                        "btn3", "", "btn4", ""))));
        acts.add(act(2, "read_time", "Reading rewards", 0, "", StubServer.GSON.toJson(m("img", "", "list", levels))));
        Map<String, Object> group = m("id", 1, "refId", 1, "sort", 1, "style", 1, "displayName", name, "iconUrl", "", "actList", acts);
        return m("id", 1, "isBlack", 0, "desc", name, "name", name, "blockList", List.of(group));
    }

    private Map<String, Object> act(int taskType, String key, String name, int rewardStatus, String taskExtra, String extra) {
        return m("id", taskType, "key", key, "name", name, "sort", taskType, "rewardStatus", rewardStatus, "taskType", taskType,
                "taskId", taskType, "taskExtra", taskExtra, "children", List.of(),
                "styleList", List.of(m("style", 1, "posSet", "1,2,3,11,13,14", "extra", extra)));
    }

    private LocalDate cycleStart(User u) {
        int n = u.cycleDays();
        LocalDate last = u.signedToday() ? LocalDate.now() : LocalDate.now().minusDays(1);
        return n == 0 ? LocalDate.now() : last.minusDays(n - 1);
    }

    private void benefit() {
        on(BENEFIT + "assemble/getPopCfg", (req, u) -> Reply.ok(benefitConf(u, "Pop")));
        on(BENEFIT + "assemble/getReadCfg", (req, u) -> Reply.ok(benefitConf(u, "Read")));
        on(BENEFIT + "assemble/getWelfareCfg", (req, u) -> Reply.ok(benefitConf(u, "Welfare")));
        on(BENEFIT + "account/getInfo", (req, u) -> Reply.ok(m("cash", u.cash, "coins", u.coins)));
        on(BENEFIT + "account/register", (req, u) -> {
            int amount = u.claimed.add("register") ? lib.signRewards.get(0) : 0;
            if (amount > 0) u.addCoins(amount, "Welcome");
            return Reply.ok(m("transAmount", amount));
        });
        on(BENEFIT + "reward/getToken", (req, u) -> Reply.ok(token(u.userId + ":" + LocalDate.now())));
        on(BENEFIT + "reward/notify", (req, u) -> {
            if (!token(u.userId + ":" + LocalDate.now()).equals(req.get("token"))) return Reply.fail(1, "bad token");
            String key = req.get("key", "");
            int amount;
            if (key.startsWith("sign_day_")) {
                int day = Integer.parseInt(key.substring("sign_day_".length()));
                if (day != u.cycleDays() + (u.signedToday() ? 0 : 1)) return Reply.fail(114015, "not today's sign-in");
                amount = signToday(u);
                if (amount == 0 || !u.claimed.add("benefit:" + key + ":" + cycleStart(u))) return Reply.fail(114015, "already claimed");
            } else if (key.startsWith("read_")) {
                int level = Integer.parseInt(key.substring(5));
                Library.ReadTimeLevel l = lib.readTimeLevels.stream().filter(x -> x.levelId == level).findFirst().orElse(null);
                if (l == null) return Reply.fail(1, "no such level");
                if (!u.claimed.add(LocalDate.now() + ":read:" + level)) return Reply.fail(114015, "already claimed");
                amount = l.coins;
                u.addCoins(amount, key);
            } else if ("fb_sign".equals(key) || "login_gift".equals(key)) {
                if (!u.claimed.add(LocalDate.now() + ":" + key)) return Reply.fail(114015, "already claimed");
                amount = lib.signRewards.get(0);
                u.addCoins(amount, key);
            } else {
                return Reply.fail(1, "no such reward");
            }
            return Reply.ok(m("rewardType", 2, "rewardAmount", amount, "amountDesc", amount + " coins"));
        });
        on(BENEFIT + "withdraw/getCfg", (req, u) -> {
            List<Object> levels = new ArrayList<>();
            int i = 0;
            for (int amount : new int[]{100, 500, 1000}) {
                levels.add(m("levelId", ++i, "amount", amount, "status", u.cash >= amount ? 1 : 0, "leftTimes", 1, "usableTimes", 1));
            }
            return Reply.ok(m("id", 1, "userId", u.userId, "amount", u.cash, "endOn", "", "levelList", levels, "minWaitLevelAmount", 100));
        });
        on(BENEFIT + "account/getBillList", (req, u) -> Reply.ok(m("list", Library.page(new ArrayList<>(u.bills),
                req.getInt("page", 1), req.getInt("psize", 20)), "total", u.bills.size())));
    }

    // ------------------------------------------------------------------ pay

    private Map<String, Object> itemJson(Req req, Library.Product p, int wayNo, String wayTag) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", p.id);
        j.put("productId", p.productId);
        j.put("productName", p.productName);
        j.put("productType", p.productType);
        j.put("cost", p.cost);
        j.put("firstCost", p.cost);
        j.put("discount", 0);
        j.put("amount", p.amount);
        j.put("give", p.give);
        j.put("days", p.days);
        j.put("giveVip", p.days);
        j.put("isTop", p.isTop);
        j.put("isDft", p.isDft);
        j.put("wayNo", wayNo);
        j.put("wayTag", wayTag);
        j.put("chargeWay", wayNo);
        j.put("icon", req.base() + LOGO + wayTag + ".png");
        j.put("logo", "");
        j.put("description", p.days > 0 ? p.days + " days VIP" : (p.amount + p.give) + " coins");
        j.put("jsonStr", StubServer.GSON.toJson(m("id", p.id, "productId", p.productId, "productName", p.productName,
                "productType", p.productType, "cost", p.cost, "discount", 0, "amount", p.amount, "give", p.give)));
        return j;
    }

    private Map<String, Object> rechargeList(Req req, User u, int productType) {
        List<Library.Product> ps = lib.products.stream().filter(p -> p.productType == productType && !p.signInGift).collect(Collectors.toList());
        Map<String, Object> pngMap = new LinkedHashMap<>();
        for (int i = 0; i < 25; i++) pngMap.put(String.valueOf(i), "");
        return m("googleList", ps.stream().map(p -> itemJson(req, p, 7, "google")).collect(Collectors.toList()),
                "strList", ps.stream().map(p -> itemJson(req, p, 10, "stripe")).collect(Collectors.toList()),
                "ppList", ps.stream().map(p -> itemJson(req, p, 8, "paypal")).collect(Collectors.toList()),
                "signInGiftList", lib.products.stream().filter(p -> p.signInGift).map(p -> itemJson(req, p, 7, "google")).collect(Collectors.toList()),
                "pngMap", pngMap, "isFirst", u.orders.stream().noneMatch(o -> o.paid), "md5", "");
    }

    private void pay() {
        on("/goway/goinfra/app/product/getValidList", (req, u) -> Reply.ok(rechargeList(req, u, req.getInt("productType", 1))));
        on("/assemble/app/vipBuy/home", (req, u) -> Reply.ok(rechargeList(req, u, req.getInt("productType", 5))));
        Handler makeOrder = (req, u) -> {
            Library.Product p = null;
            try {
                JsonObject prod = JsonParser.parseString(req.get("product", "{}")).getAsJsonObject();
                String pid = prod.has("productId") ? prod.get("productId").getAsString() : "";
                int id = prod.has("id") ? prod.get("id").getAsInt() : -1;
                p = lib.products.stream().filter(x -> x.id == id || x.productId.equals(pid)).findFirst().orElse(null);
            } catch (Exception ignored) {
            }
            if (p == null) return Reply.fail(1, "no such product");
            Users.Order o = new Users.Order();
            o.orderId = "O" + System.currentTimeMillis() + (u.orders.size() + 1);
            o.tradeNo = "T" + Library.sha1(o.orderId + u.userId).substring(0, 16);
            o.productId = p.id;
            o.productKey = p.productId;
            o.chargeWay = req.getInt("charge_way", 7);
            o.cost = p.cost;
            o.created = System.currentTimeMillis();
            synchronized (u) {
                u.orders.add(o);
            }
            String prepay = StubServer.GSON.toJson(m("trade_no", o.tradeNo, "order_id", o.orderId, "product_id", p.productId,
                    "amount", p.cost, "return_url", req.base() + "/stub/pay?trade_no=" + o.tradeNo));
            return Reply.ok(m("order_id", o.orderId, "prepay", prepay));
        };
        on(PAY + "recharge/android/wap_pay", makeOrder);
        on(PAY + "recharge/android/contract_pay", makeOrder);
        // Orders are made and left unpaid: no payment can be checked here.
        Handler orderState = (req, u) -> {
            Users.Order o = users.order(req.get("order_id", req.get("orderId", req.get("trade_no", req.get("tradeNo", "")))));
            if (o == null) return Reply.fail(2, "no such order");
            return o.paid ? Reply.ok(m("order_id", o.orderId, "paid", true)) : Reply.fail(1, "order not paid", m("order_id", o.orderId, "paid", false));
        };
        // A Google Play order is paid once the store's record of its purchase token says purchased
        // (the billing stand-in's record, where the app's server would ask Google Play); the
        // order's coins are then credited once.
        on(PAY + "recharge/android/google_pay_notify", (req, u) -> {
            Users.Order o = users.order(req.get("order_id", ""));
            if (o != null && !o.paid && "1".equals(req.get("return_code", ""))
                    && com.android.billingclient.api.BillingClient.purchaseStateOf(req.get("purchase_token", "")) == 1) {
                Library.Product p = lib.products.stream().filter(x -> x.id == o.productId).findFirst().orElse(null);
                synchronized (u) {
                    o.paid = true;
                    if (p != null && p.amount + p.give > 0) u.addCoins(p.amount + p.give, p.productName);
                }
            }
            return orderState.handle(req, u);
        });
        on(PAY + "recharge/checking", orderState);
        on(PAY + "strnotify/android/str_notify", orderState);
        on(PAY + "ppnotify/android/pp_notify", orderState);
        on("/goway/ads/app/vip/getUserRcdList", (req, u) -> {
            List<Object> list = new ArrayList<>();
            for (Users.Order o : u.orders) {
                list.add(m("orderId", o.orderId, "productId", o.productKey, "cost", o.cost, "paid", o.paid, "createTime", o.created));
            }
            return Reply.ok(m("list", list));
        });
        on("/stub/pay", (req, u) -> Reply.text("Order " + req.get("trade_no", "") + " is waiting for payment."));
    }

    // ------------------------------------------------------------------ account

    private Map<String, Object> account(User u) {
        return m("userId", u.userId, "uid", u.userId, "accountId", u.userId, "token", u.token,
                "sex", u.sex.isEmpty() ? 0 : "girl".equals(u.sex) ? 1 : 2,
                "state", 1, "status", 1, "isBind", u.bound ? 1 : 0, "isNewUser", u.isNew, "vip", u.bound,
                "nickName", u.name, "headImg", u.headImg, "loginType", u.loginType);
    }

    private void account() {
        String uc = "/goway/uc/app/user/";
        on(uc + "login/loginByGoogle", (req, u) -> {
            String id = req.get("googleUserId", "");
            if (id.isEmpty()) return Reply.fail(1, "googleUserId missing");
            return Reply.ok(account(users.login(req, "google:" + id, 8, req.get("googleUserName"), req.get("googleUserHeadImgUrl"))));
        });
        on(uc + "login/loginByFacebook", (req, u) -> {
            String id = req.get("facebookUserId", "");
            if (id.isEmpty()) return Reply.fail(1, "facebookUserId missing");
            return Reply.ok(account(users.login(req, "facebook:" + id, 9, req.get("facebookUserName"), req.get("facebookUserHeadImgUrl"))));
        });
        on(uc + "updateSex", (req, u) -> {
            String sex = req.get("updateSex", req.get("sex", ""));
            if (!lib.channels().contains(sex)) return Reply.fail(1, "unknown sex");
            u.sex = sex;
            return Reply.ok(account(u));
        });
        // Code 6 is the app's account switch: the device's new guest account goes with it.
        on(uc + "login/logout", (req, u) -> Reply.fail(6, "logged out", account(users.logout(req))));
        on(uc + "bind/checkBind", (req, u) -> Reply.ok(m("isBind", u.bound ? 1 : 0)));
        on("/assemble/app/auth/autoLogin", (req, u) -> Reply.ok(account(u)));
    }

    // ------------------------------------------------------------------ BI and ads

    /** BI reports: accepted. Login reports answer the device's identity (LoginResponse). */
    private Reply biReport(Req req, User u) {
        String p = req.path;
        String body = req.get("JSON");
        reports.computeIfAbsent(p, k -> new CopyOnWriteArrayList<>())
                .add(body != null ? body : StubServer.GSON.toJson(req.params));
        if (p.equals("/api/login/create.do") || p.equals("/api/login2/create.do") || p.equals("/api/loginaf/create.do")
                || p.equals("/api/supplyLogin/create.do")) {
            return Reply.ok(m("userId", u.userId, "userToken", u.token, "loginDate", now(), "loginType", u.loginType,
                    "channelType", 0, "userTags", List.of(), "fbc", "", "fbp", "", "userAgent", ""));
        }
        if (p.equals("/api/recharge/checkCbk/create")) {
            Users.Order o = users.order(req.get("orderId", ""));
            return Reply.ok(m("couldCbk", o != null && o.paid ? 1 : 0, "cbkAmount", 0));
        }
        if (p.equals("/api/valid/create.do")) return Reply.ok(m("adUrl", ""));
        if (p.equals("/api/deeplink/create")) {
            // The deep-link renew: the user's login (no user tags) and, for an order, whether it
            // was paid and what it cost; no ad pixel is configured here.
            Users.Order o = users.order(req.get("orderId", ""));
            boolean paid = o != null && o.paid;
            return Reply.ok(m("loginRes", m("userId", u.userId, "userToken", u.token, "loginDate", now(),
                            "loginType", u.loginType, "activeTags", ""),
                    "rechargeRes", m("couldCbk", paid, "cbkAmount", String.valueOf(paid ? o.cost : 0))));
        }
        return accepted(req, u);
    }

    private Reply accepted(Req req, User u) {
        return Reply.ok(null);
    }

    private void ads() {
        on("/app/pop/getCfg", (req, u) -> Reply.ok(m("popCount", 0, "popTime", 0, "readTime", 0, "reqTimeLimit", 0)));
        on("/app/coin/reward", (req, u) -> Reply.ok(m("coins", u.coins, "remaining", -1)));
        on("/app/redPacket/finishRedPacketTask", this::accepted);
        // The ad config: every site (ad slot type) the app asks for gets its AdMob slot; whether
        // the user sees ads at all (VIP, ad-free) is the app's own decision.
        on("/api/ad/conf/new_list", (req, u) -> Reply.ok(m("list", adSlots(req.getInt("siteId", 0)))));
        on("/api/ad/conf/touch", (req, u) -> Reply.ok(m("list", adSlots(TOUCH_SITE))));
        on("/api/ad/conf/place_value_list", (req, u) -> Reply.ok(m("list", adSlots(POOL_SITE))));
        // The reading-time levels of the page-ad pool (666) and the full-screen ads (999): one
        // level for any reading time, applied at once.
        on("/api/ad/conf/readInit", (req, u) -> Reply.ok(m("index", 0, "list", List.of(
                m("type", POOL_SITE, "levels", List.of(m("start", 0, "end", Integer.MAX_VALUE, "level", 1))),
                m("type", FULL_SCREEN_SITE, "levels", List.of(m("start", 0, "end", Integer.MAX_VALUE, "level", 1)))))));
        on("/api/ad/info/get", (req, u) -> Reply.ok(m("list", List.of())));
        on("/pipi/newList", (req, u) -> Reply.ok(m("list", List.of())));
    }

    // ------------------------------------------------------------------ helpers

    /** The splash site, the touch (full-screen) ads, the page-ad pool and the full-screen levels. */
    private static final int SPLASH_SITE = 1;
    private static final int TOUCH_SITE = 63;
    private static final int POOL_SITE = 666;
    private static final int FULL_SCREEN_SITE = 999;
    /** The sites whose slot plays a reward video: the reader's, detail's and download's rewards. */
    private static final Set<Integer> REWARD_SITES = Set.of(14, 22, 24, 48, 49, 55, 59, 61, 64);

    /**
     * The slots of one site, in waterfall order: a first and a backup AdMob unit. A reward site's
     * slot plays video (its unit in placementId); the splash slot is an app-open unit; any other
     * site a banner or native unit (unitId), with its full-screen unit in placementId. The page-ad
     * pool's showCount is the reader's interval: text pages between two ad pages.
     */
    private static List<Map<String, Object>> adSlots(int siteId) {
        List<Map<String, Object>> slots = new ArrayList<>();
        if (siteId <= 0) return slots;
        boolean reward = REWARD_SITES.contains(siteId);
        for (int i = 1; i <= 2; i++) {
            String unit = "ca-app-pub-0000000000000000/" + siteId + "0" + i;
            Map<String, Object> config = m("unitId", reward || siteId == SPLASH_SITE ? "" : unit, "placementId", unit,
                    "priority", i, "scene", String.valueOf(siteId), "adType", siteId, "clickType", 0,
                    "sourceType", 1, "positionIndex", i - 1, "skipMode", reward ? 0 : 1, "fillRate", 100,
                    "showCount", siteId == POOL_SITE ? 3 : 0, "templateType", 0, "displayType", 0, "retryCount", 1);
            slots.add(m("slotId", siteId + "-" + i, "adType", siteId, "video", reward ? 1 : 0, "config", config));
        }
        return slots;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** An ordered map from alternating keys and values. */
    /** A page link of the personal page on this server (the pages themselves are not served). */
    private static String h5(StubServer.Req req, String page) {
        return "http://" + req.host + "/h5/ucenter/" + page;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
