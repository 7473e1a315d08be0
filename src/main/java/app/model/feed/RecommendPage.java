/*
 * One batch of guess-you-like results from JSON: a BookInfo2 list with its start, recomType and
 * alg values.
 */
package app.model.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 猜你喜欢
 */
public class RecommendPage {
    @SerializedName("list")
    public List<BookInfo2> books;

    @SerializedName("start")
    public int start;

    @SerializedName("recomType")
    public int recomType;

    @SerializedName("alg")
    public String alg;
}
