package rank;

/**
 * One rank tab of the rank list screen: its id and name; visible is the screen's own exposure mark
 * (whether the tab's title was last seen on screen), not read from the server.
 */
public class RankBook {
    public int id;
    public String name;
    public transient boolean visible;
}
