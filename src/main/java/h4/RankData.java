/*
 * The Gson model of one page of a rank's books. Its list holds RankBook rows filled by field name;
 * state is an int, while word count and sentiment stay strings.
 */
package h4;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of one rank's books (rank/v4/searchBook). */
public class RankData {
    @SerializedName("list")
    public List<RankBook> list;

    /**
     * A book of a rank: state 0 ongoing, else completed; sentiment its readers ("value-unit" when
     * split). The list's screening and "more" rows are RankBooks the adapter makes, with labels.
     */
    public static class RankBook {
        @SerializedName("bookId")
        public int bookId;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("coverUrl")
        public String coverUrl;
        @SerializedName("state")
        public int state;
        @SerializedName("wordCount")
        public String wordCount;
        @SerializedName("sentiment")
        public String sentiment;
        @SerializedName("bottomRecommend")
        public String bottomRecommend;
        /**
         * transient, so Gson neither reads nor writes the labels: they stay null on parsed books
         * and are set only by code that builds rows.
         */
        public transient String leftLabel;
        public transient String rightLabel;
    }
}
