package rank;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The ranks of the rank page (rank/index), its tabs. */
public class RankData {
    @SerializedName("list")
    public List<RankBook> list;
}
