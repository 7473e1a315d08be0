package stubserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in backend (see StubServer): the books, products and reward tables read from
 * books.json on the class path, and the lookups the routes make over them.
 */
final class Library {

    static final class Chapter {
        String title;
        String text;
    }

    static final class Book {
        int id;
        String title;
        String author;
        String category;
        int categoryId;
        String channel;
        List<String> tags = new ArrayList<>();
        int fullFlag;
        int readers;
        double score;
        String updateTime;
        String intro;
        int freeChapters;
        int chapterPrice;
        List<Chapter> chapters = new ArrayList<>();

        int chapterCount() {
            return chapters.size();
        }

        /**
         * Chapter ids run on from the book's id in reading order: an id less the book's id is the
         * chapter's number, as the app reckons it.
         */
        Chapter chapter(int chapterId) {
            return chapterId >= firstChapterId() && chapterId <= lastChapterId() ? chapters.get(chapterId - firstChapterId()) : null;
        }

        int firstChapterId() {
            return id + 1;
        }

        int lastChapterId() {
            return id + chapters.size();
        }

        boolean isFeeChapter(int chapterId) {
            return chapterId - id > freeChapters;
        }

        boolean hasFee() {
            return chapters.size() > freeChapters;
        }

        int words() {
            int n = 0;
            for (Chapter c : chapters) n += c.text.split("\\s+").length;
            return n;
        }

        String latestChapterName() {
            return chapters.isEmpty() ? "" : chapters.get(chapters.size() - 1).title;
        }
    }

    static final class Product {
        int id;
        String productId;
        String productName;
        int productType;
        int cost;
        int amount;
        int give;
        int days;
        int isTop;
        int isDft;
        boolean signInGift;
    }

    static final class ReadTimeLevel {
        int levelId;
        int minutes;
        int coins;
    }

    List<Book> books = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Integer> signRewards = new ArrayList<>();
    List<ReadTimeLevel> readTimeLevels = new ArrayList<>();
    int hotWords;

    static Library load() throws IOException {
        try (InputStream in = Library.class.getResourceAsStream("/stubserver/books.json")) {
            if (in == null) throw new IOException("stubserver/books.json is not on the class path");
            return StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Library.class);
        }
    }

    Book book(int id) {
        for (Book b : books) if (b.id == id) return b;
        return null;
    }

    Book book(String id) {
        try {
            return book(Integer.parseInt(id.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    /** The books whose ids are listed, comma-separated, in that order. */
    List<Book> books(String ids) {
        List<Book> out = new ArrayList<>();
        for (Integer id : ids(ids)) {
            Book b = book(id);
            if (b != null) out.add(b);
        }
        return out;
    }

    static Set<Integer> ids(String ids) {
        Set<Integer> out = new LinkedHashSet<>();
        if (ids == null) return out;
        for (String s : ids.split("[,;|\\s]+")) {
            try {
                out.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    /** Case-insensitive match of every word of the keyword against title, author, category, tags. */
    List<Book> search(String keyword) {
        List<Book> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return out;
        String[] words = keyword.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (Book b : books) {
            String hay = (b.title + " " + b.author + " " + b.category + " " + String.join(" ", b.tags)).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= hay.contains(w);
            if (all) out.add(b);
        }
        // Title matches first, then author matches, each by readers.
        String k = keyword.toLowerCase(Locale.ROOT).trim();
        out.sort(Comparator.<Book>comparingInt(b -> b.title.toLowerCase(Locale.ROOT).contains(k) ? 0
                : b.author.toLowerCase(Locale.ROOT).contains(k) ? 1 : 2).thenComparing(b -> -b.readers));
        return out;
    }

    List<String> categories() {
        return books.stream().map(b -> b.category).distinct().collect(Collectors.toList());
    }

    int categoryId(String category) {
        for (Book b : books) if (b.category.equals(category)) return b.categoryId;
        return 0;
    }

    String categoryName(int categoryId) {
        for (Book b : books) if (b.categoryId == categoryId) return b.category;
        return null;
    }

    List<String> channels() {
        return books.stream().map(b -> b.channel).distinct().collect(Collectors.toList());
    }

    /**
     * The rank lists: each id names an ordering of the books. 1 most read, 2 best rated,
     * 3 completed (by readers), 4 newest update.
     */
    static final Map<Integer, String> RANKS = new LinkedHashMap<>();

    static {
        RANKS.put(1, "Most Read");
        RANKS.put(2, "Top Rated");
        RANKS.put(3, "Completed");
        RANKS.put(4, "New Updates");
    }

    List<Book> ranked(int rankId) {
        List<Book> out = new ArrayList<>(books);
        switch (rankId) {
            case 2:
                out.sort(Comparator.comparingDouble((Book b) -> -b.score));
                break;
            case 3:
                out.removeIf(b -> b.fullFlag != 1);
                out.sort(Comparator.comparingInt((Book b) -> -b.readers));
                break;
            case 4:
                out.sort(Comparator.comparing((Book b) -> b.updateTime).reversed());
                break;
            default:
                out.sort(Comparator.comparingInt((Book b) -> -b.readers));
        }
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int psize) {
        if (psize <= 0) psize = 20;
        if (page <= 0) page = 1;
        int from = (page - 1) * psize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + psize)));
    }

    static String sha1(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The chapter as the content route serves it: the title on the first line, then the text. */
    static String chapterText(Chapter c) {
        return c.title + "\n" + c.text;
    }

    /** A cover placeholder: a PNG in a colour taken from the book id, with the title on it. */
    byte[] cover(Book b) throws IOException {
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((b.id * 0.137f) % 1f, 0.45f, 0.8f));
        g.fillRect(0, 0, 120, 160);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 12));
        int y = 30;
        StringBuilder line = new StringBuilder();
        for (String w : b.title.split(" ")) {
            if (line.length() + w.length() > 14) {
                g.drawString(line.toString().trim(), 8, y);
                y += 16;
                line.setLength(0);
            }
            line.append(w).append(' ');
        }
        g.drawString(line.toString().trim(), 8, y);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
        g.drawString(b.author, 8, 148);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A pay way's logo, as the server hands it: its name on a colour of its own. */
    static byte[] logo(String way) throws IOException {
        BufferedImage img = new BufferedImage(64, 26, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((way.hashCode() & 0xff) / 255f, 0.6f, 0.6f));
        g.fillRect(0, 0, 64, 26);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 13));
        g.drawString(way, 32 - g.getFontMetrics().stringWidth(way) / 2, 18);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * A gzipped tar of chapters from..to of a book, one entry "bookId/chapterId.txt" each, holding
     * the title on the first line and then the text.
     */
    static byte[] chapterArchive(Book b, List<Integer> chapterIds) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(raw)) {
            for (int id : chapterIds) {
                byte[] data = chapterText(b.chapter(id)).getBytes(StandardCharsets.UTF_8);
                gz.write(tarHeader(b.id + "/" + id + ".txt", data.length));
                gz.write(data);
                gz.write(new byte[(512 - data.length % 512) % 512]);
            }
            gz.write(new byte[1024]);
        }
        return raw.toByteArray();
    }

    private static byte[] tarHeader(String name, long size) {
        byte[] h = new byte[512];
        put(h, 0, name);
        put(h, 100, "0000644");
        put(h, 108, "0000000");
        put(h, 116, "0000000");
        put(h, 124, String.format("%011o", size));
        put(h, 136, String.format("%011o", System.currentTimeMillis() / 1000));
        for (int i = 148; i < 156; i++) h[i] = ' ';
        h[156] = '0';
        put(h, 257, "ustar");
        put(h, 263, "00");
        int sum = 0;
        for (byte x : h) sum += x & 0xff;
        put(h, 148, String.format("%06o", sum));
        h[154] = 0;
        h[155] = ' ';
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, h, at, b.length);
    }
}
