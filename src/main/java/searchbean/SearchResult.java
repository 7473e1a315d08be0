/*
 * Gson fills these fields from the JSON keys named in SerializedName. items holds one Item per
 * book found, each with the id, name, author and intro exactly as the server sends them.
 */
package searchbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of search results (search/v4/getBookByKeyword). */
public class SearchResult {
    @SerializedName("items")
    public List<Item> items;

    /** A book found; id is the book's id, with the name, author and intro its row shows. */
    public static class Item {
        @SerializedName("id")
        public int id;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("authorName")
        public String authorName;
        @SerializedName("intro")
        public String intro;
    }
}
