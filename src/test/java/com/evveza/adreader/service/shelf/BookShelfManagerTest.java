/*
 * Tests the BookShelfManager singleton in one pass. It empties whatever shelf init loads, then
 * adds books and changes their state. It calls init again to show that those changes were stored
 * and are read back. Because the singleton and its storage outlast a single test, the clearing at
 * the start is what keeps the expected order and count exact.
 */
package com.evveza.adreader.service.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The shelf: adding, order, positions, fee state, and the stored shelf read back by init. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookShelfManagerTest {

    /**
     * A minimal book; its chapter count of 5 is later replaced by updateLatestChapter for book
     * 100.
     */
    private static BookInfo book(int id, String name) {
        BookInfo b = new BookInfo();
        b.setSiteBookID(id);
        b.setName(name);
        b.setAuthor("Author " + id);
        b.setChapterCount(5);
        return b;
    }

    @Test
    public void shelfIsStoredAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        BookShelfManager shelf = BookShelfManager.getInstance();
        shelf.init(app);
        // Removes every book already stored, so order and count below start from an empty shelf.
        for (Integer id : shelf.getShelfBookIds()) {
            shelf.removeBook(id, false);
        }

        assertTrue(shelf.addBook(book(100, "First"), 101, true, false, true));
        assertTrue(shelf.addBook(book(200, "Second"), 201, true, false, true));
        // A second add of book 100 returns false and leaves the order alone. The newest distinct
        // book stays first: 200, then 100.
        assertFalse(shelf.addBook(book(100, "First"), 105, true, false, true));
        assertEquals(Arrays.asList(200, 100), shelf.getShelfBookIds());
        assertEquals("200,100", shelf.getShelfBookIdString());

        shelf.updateReadPosition(100, 103, 1, 40);
        shelf.updateLatestChapter(100, 9, "Nine");
        // The first call with fee state 1 reports a change and stores it; the same value again
        // reports none.
        assertTrue(shelf.checkFeeChanged(100, 1));
        assertFalse(shelf.checkFeeChanged(100, 1));

        // Reloading from storage: the read position, offset, latest chapter and fee state set
        // above must all survive.
        shelf.init(app);
        BookShelfItem item = shelf.getBookItem(100);
        assertEquals("First", item.getBookName());
        assertEquals(103, item.getChapterIndex());
        assertEquals(40, item.getDisplayOffset());
        // The chapter count now comes from updateLatestChapter's 9, not from the 5 in book().
        assertEquals(9, item.getChapterCount());
        assertEquals(1, item.getFeeState());
        assertTrue(shelf.isOnShelf(200));

        shelf.removeBook(200, false);
        shelf.init(app);
        assertFalse(shelf.isOnShelf(200));
        assertNull(shelf.getBookItem(200));
        // Only book 100 remains after the removal and the reload.
        assertEquals(1, shelf.getCount());
    }
}
