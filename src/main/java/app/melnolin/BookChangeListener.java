/*
 * Callback invoked with the new book's ID whenever the current book switches.
 */
package app.melnolin;

public interface BookChangeListener {

    /**
     * 书本切换
     */
    void onBookChanged(int bookId);
}
