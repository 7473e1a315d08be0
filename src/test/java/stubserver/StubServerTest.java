package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The stand-in backend through real HTTP: detail, search, chapter list and chapter text. */
public class StubServerTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws IOException {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static final class Answer {
        int status;
        String type;
        String body;
    }

    private static Answer post(String path, String form, boolean gzip) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        byte[] body = form.getBytes(StandardCharsets.UTF_8);
        if (gzip) {
            c.setRequestProperty("Content-Encoding", "gzip");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                gz.write(body);
            }
            body = out.toByteArray();
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        return read(c);
    }

    private static Answer get(String url) throws IOException {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static Answer read(HttpURLConnection c) throws IOException {
        Answer a = new Answer();
        a.status = c.getResponseCode();
        a.type = c.getContentType();
        try (InputStream in = a.status < 400 ? c.getInputStream() : c.getErrorStream()) {
            a.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return a;
    }

    private static JsonObject envelope(Answer a) {
        assertEquals(200, a.status);
        assertTrue(a.type, a.type.startsWith("application/json"));
        JsonObject o = JsonParser.parseString(a.body).getAsJsonObject();
        assertTrue(o.has("code") && o.has("msg") && o.has("data") && o.has("ip"));
        assertEquals("127.0.0.1", o.get("ip").getAsString());
        return o;
    }

    private static JsonObject detail(int bookId) throws IOException {
        JsonObject o = envelope(post("/goway/goread/app/book/detail", "bookId=" + bookId + "&_s=dev1", false));
        assertEquals(0, o.get("code").getAsInt());
        return o.getAsJsonObject("data").getAsJsonObject("book");
    }

    @Test
    public void detailsOfTwoBooksDiffer() throws IOException {
        JsonObject a = detail(10001);
        JsonObject b = detail(10003);
        assertEquals("The Lantern Keeper", a.get("bookName").getAsString());
        assertEquals("Letters to Juniper Street", b.get("bookName").getAsString());
        assertNotEquals(a.get("authorName"), b.get("authorName"));
        assertNotEquals(a.get("intro"), b.get("intro"));
        assertNotEquals(a.get("classifyName"), b.get("classifyName"));
        // The cover is served by the server itself.
        Answer cover = get(a.get("bookPic").getAsString());
        assertEquals(200, cover.status);
        assertEquals("image/png", cover.type);
    }

    private static JsonArray search(String keyword, boolean gzip) throws IOException {
        JsonObject o = envelope(post("/goway/goread/app/search/v4/getBookByKeyword",
                "page=1&psize=20&withRecommend=0&keyword=" + URLEncoder.encode(keyword, StandardCharsets.UTF_8), gzip));
        assertEquals(0, o.get("code").getAsInt());
        return o.getAsJsonObject("data").getAsJsonArray("items");
    }

    @Test
    public void searchFindsByTitleAndByAuthor() throws IOException {
        JsonArray byTitle = search("crown", false);
        assertEquals(1, byTitle.size());
        assertEquals(10002, byTitle.get(0).getAsJsonObject().get("id").getAsInt());

        // Mara Ellison wrote two books; the body is sent gzipped.
        JsonArray byAuthor = search("Mara Ellison", true);
        assertEquals(2, byAuthor.size());
        for (JsonElement e : byAuthor) {
            assertEquals("Mara Ellison", e.getAsJsonObject().get("author").getAsString());
        }
        assertEquals(0, search("no such words", false).size());
    }

    @Test
    public void chapterTextIsPlainWithTheTitleFirst() throws IOException {
        JsonObject list = envelope(post("/userCenter/downloadChapterList", "bookId=10004&chapterVersion=0&feeState=0", false));
        String catalogUrl = list.getAsJsonObject("data").get("chapterUrl").getAsString();
        JsonArray catalog = envelope(post(new URL(catalogUrl).getFile(), "tmp=", false)).getAsJsonArray("data");
        assertEquals(4, catalog.size());
        assertEquals("lastpage", catalog.get(3).getAsJsonObject().get("nextChapterId").getAsString());

        JsonObject chapter = envelope(post("/userCenter/v310/downloadChapter",
                "bookId=10004&chapterId=2&autoBuy=false&_s=dev2", false)).getAsJsonObject("data");
        assertEquals("Chapter 2 The Boat Shop", chapter.get("chapterName").getAsString());
        Answer text = get(chapter.get("contentUrl").getAsString());
        assertEquals(200, text.status);
        assertTrue(text.type, text.type.startsWith("text/plain"));
        assertTrue(text.body.startsWith("Chapter 2 The Boat Shop\n"));
        assertTrue(text.body.contains("Leo"));

        // Chapter 3 is a fee chapter: unpaid, the answer is code 4 with the price.
        JsonObject fee = envelope(post("/userCenter/v310/downloadChapter",
                "bookId=10004&chapterId=3&autoBuy=false&_s=dev2", false));
        assertEquals(4, fee.get("code").getAsInt());
        assertEquals(20, fee.getAsJsonObject("data").get("price").getAsInt());
    }
}
