package rank;

public class RankData {
    public static class RankBook {
    }
}
