package h4;

import java.util.List;

/**
 * One page of a rank's books (action 76, and the first page inside the rank index).
 */
public class RankData {
    public List<RankBook> list;

    /** A book row of a rank page. */
    public static class RankBook {
        public int bookId;
        public String bookName;
        public String coverUrl;
        /** 0 serialising, else completed. */
        public int state;
        public String wordCount;
        public String sentiment;
        public String bottomRecommend;
        public String leftLabel;
        public String rightLabel;
    }
}
