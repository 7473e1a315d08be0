/*
 * pageData reuses h4.RankData, so the first page has the same shape as later rank/v4/searchBook
 * pages.
 */
package rank;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The ranks of the rank page (rank/index), its tabs, and the first page of the chosen rank's books. */
public class RankData {
    @SerializedName("list")
    public List<RankBook> list;
    @SerializedName("pageData")
    public h4.RankData pageData;
}
