package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in backend (see StubServer): what it remembers per user or device, in memory
 * only — accounts, the cloud shelf, bought chapters, coins, sign-in days, claimed rewards and
 * orders.
 */
final class Users {

    static final class ShelfEntry {
        int bookId;
        int chapterId;
        int offset;
        String source;
        String updateTime;
    }

    static final class Order {
        String orderId;
        String tradeNo;
        int productId;
        String productKey;
        int chargeWay;
        int cost;
        boolean paid;
        long created;
    }

    static final class User {
        String userId;
        String token;
        String sex = "";
        int loginType;
        String name = "";
        String headImg = "";
        boolean bound;
        boolean isNew = true;
        long firstSeen = System.currentTimeMillis();
        int coins;
        int cash;
        final Map<Integer, ShelfEntry> cloud = new LinkedHashMap<>();
        final Set<String> bought = new HashSet<>();
        final Map<Integer, Integer> autoBuy = new HashMap<>();
        final List<LocalDate> signDays = new ArrayList<>();
        LocalDate signVideoDay;
        LocalDate giftSignDay;
        int giftSignTotal;
        final Set<String> claimed = new HashSet<>();
        final List<Order> orders = new ArrayList<>();
        final List<Map<String, Object>> bills = new ArrayList<>();

        /** Adds (or takes, when negative) coins and writes a bill line. */
        void addCoins(int amount, String reason) {
            coins += amount;
            Map<String, Object> bill = new LinkedHashMap<>();
            bill.put("id", bills.size() + 1);
            bill.put("amount", amount);
            bill.put("balance", coins);
            bill.put("desc", reason);
            bill.put("createTime", Routes.now());
            bills.add(0, bill);
        }

        /** Days signed in the current 7-day cycle, counting today when signed. */
        int cycleDays() {
            LocalDate today = LocalDate.now();
            int n = 0;
            LocalDate d = signDays.contains(today) ? today : today.minusDays(1);
            while (signDays.contains(d)) {
                n++;
                d = d.minusDays(1);
            }
            return n == 0 ? 0 : (n - 1) % 7 + 1;
        }

        boolean signedToday() {
            return signDays.contains(LocalDate.now());
        }
    }

    /** Shared by every server in the process: like a real backend's, an id is never given twice. */
    private static final AtomicInteger nextId = new AtomicInteger(100001);
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, User> byUserId = new HashMap<>();
    private final Map<String, User> byExternal = new HashMap<>();

    /**
     * The user a request stands for: an account named by a plain userId field, else the device
     * named by the session's tmpToken (the two signers send it alike), deviceId/udid/androidId or
     * the signature's _s (MD5 of deviceId and userId), else
     * the caller's address. A new device gets a new anonymous user.
     */
    synchronized User of(StubServer.Req req) {
        for (String k : new String[]{"userId", "usrId", "uid"}) {
            User u = byUserId.get(req.get(k, ""));
            if (u != null) return u;
        }
        String device = deviceKey(req);
        User u = byDevice.get(device);
        if (u == null) {
            u = create();
            byDevice.put(device, u);
        }
        return u;
    }

    static String deviceKey(StubServer.Req req) {
        for (String k : new String[]{"tmpToken", "deviceId", "udid", "androidId", "_s"}) {
            String v = req.get(k, "");
            if (!v.isEmpty()) return k + ":" + v;
        }
        return "ip:" + req.ip;
    }

    private User create() {
        User u = new User();
        u.userId = String.valueOf(nextId.getAndIncrement());
        u.token = UUID.randomUUID().toString().replace("-", "");
        byUserId.put(u.userId, u);
        return u;
    }

    /**
     * Login with an outside account (google:id, facebook:id): the account it made before, or a
     * new one; the calling device stands for it from then on.
     */
    synchronized User login(StubServer.Req req, String external, int loginType, String name, String headImg) {
        User u = byExternal.get(external);
        if (u == null) {
            User device = of(req);
            // A device user that never logged in becomes the account, keeping what it has.
            u = device.bound ? create() : device;
            u.isNew = true;
            byExternal.put(external, u);
        } else {
            u.isNew = false;
        }
        u.bound = true;
        u.loginType = loginType;
        if (name != null && !name.isEmpty()) u.name = name;
        if (headImg != null && !headImg.isEmpty()) u.headImg = headImg;
        u.token = UUID.randomUUID().toString().replace("-", "");
        byDevice.put(deviceKey(req), u);
        return u;
    }

    /** Logout: the device gets a fresh anonymous user. */
    synchronized User logout(StubServer.Req req) {
        User guest = create();
        byDevice.put(deviceKey(req), guest);
        return guest;
    }

    synchronized Order order(String orderIdOrTradeNo) {
        for (User u : byUserId.values()) {
            for (Order o : u.orders) {
                if (o.orderId.equals(orderIdOrTradeNo) || o.tradeNo.equals(orderIdOrTradeNo)) return o;
            }
        }
        return null;
    }
}
