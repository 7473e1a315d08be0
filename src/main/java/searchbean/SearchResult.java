package searchbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of search results (search/v4/getBookByKeyword). */
public class SearchResult {
    @SerializedName("items")
    public List<Item> items;

    /** A book found; id is the book's id. */
    public static class Item {
        @SerializedName("id")
        public int id;
    }
}
