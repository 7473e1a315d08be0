/*
 * Orders priorities by their int level, with four shared constants running from LOW at 0 to URGENT
 * at 3.
 */
package app.core;

/**
 * 优先级
 *
 */
public class Priority2 implements Comparable<Priority2> {

    public final int level;

    public static final Priority2 LOW = new Priority2(0);

    public static final Priority2 NORMAL = new Priority2(1);

    public static final Priority2 HIGH = new Priority2(2);

    public static final Priority2 URGENT = new Priority2(3);

    public Priority2(int level) {
        this.level = level;
    }

    @Override
    public int compareTo(Priority2 o) {
        if (o == null) {
            return -1;
        }
        // The sign gives the order, so HIGH.compareTo(LOW) is 2 - 0 = 2; a null argument returns
        // -1.
        return this.level - o.level;
    }
}
