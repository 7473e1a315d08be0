package app.config;

/**
 * Values of the running process that several screens share. They live only in memory: each start
 * of the process begins with the defaults below.
 */
public class RuntimeFlags {

    /**
     * Channel read at application start (JsonUtil.getChannel), reported as "process" in BI events.
     */
    public static String channel;

    /**
     * One-shot guard: set once a book-opening path on the bookshelf has run.
     */
    public static boolean shelfBookOpened;

    /**
     * Set once the server accepted the login report in this process.
     */
    public static boolean loggedIn;

    /**
     * When true, the privacy check also needs the second agreement ("user_privacy_next").
     */
    public static boolean privacyNextRequired;

    /**
     * Time in millis when the splash screen was created.
     */
    public static long splashCreatedAt;

    /**
     * Time in millis when the launch flow started, just before the session starts.
     */
    public static long launchFlowStartedAt;

    /**
     * Result of reading the built-in book info at start.
     */
    public static boolean builtinBookInstalled;

    /**
     * Attribution data of this start (text of the deep link), empty when there is none.
     */
    public static String deepLinkData;

    /**
     * Source of the attribution data of this start.
     */
    public static String attributionSource;
}
