/*
 * Gson fills id and name. visible is transient, so Gson skips it and it starts false on every
 * parsed rank.
 */
package rank;

import com.google.gson.annotations.SerializedName;

/** One rank of the rank page: a tab, and whether its title was on screen at the last report. */
public class RankBook {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    public transient boolean visible;
}
