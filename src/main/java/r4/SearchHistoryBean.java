/*
 * Getters only: nothing in the class sets content or type, so an instance is filled from outside
 * it.
 */
package r4;

/** One row of the search history list: the words searched, type 0 a search, else a book. */
public class SearchHistoryBean {
    private String content;
    private int type;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
