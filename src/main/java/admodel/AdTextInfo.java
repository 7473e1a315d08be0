/*
 * Gson model for ad text: the JSON keys title, desc and level fill the three public fields.
 */
package admodel;

import com.google.gson.annotations.SerializedName;

public class AdTextInfo {
    // 标题
    @SerializedName("title")
    public String title;

    // 描述
    @SerializedName("desc")
    public String description;

    @SerializedName("level")
    public int level;
}
